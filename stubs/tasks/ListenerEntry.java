// Stands in for Play Core's task listener entry (tasks.* in this build; not served here): a listener and its executor.
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ListenerEntry {

    final MainThreadExecutor executor;
    final OnSuccessListener<Integer> listener;

    public ListenerEntry(MainThreadExecutor executor, OnSuccessListener<Integer> listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
