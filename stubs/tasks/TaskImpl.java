// Stands in for Play Core's task implementation (tasks.* in this build; not served here): a completed task whose
// listeners receive its result through their executors.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskImpl {

    public final List<ListenerEntry> listeners = new ArrayList<>();
    private final Integer result;

    public TaskImpl(Integer result) {
        this.result = result;
    }

    /** Hands the result to each waiting listener once. */
    public void notifyListeners() {
        while (!listeners.isEmpty()) {
            ListenerEntry entry = listeners.remove(0);
            entry.executor.execute(() -> entry.listener.onSuccess(result));
        }
    }
}
