// Stands in for Play Core's TaskExecutors (tasks.* in this build; not served here).
package tasks;

public final class MainExecutors {

    public static final MainThreadExecutor mainThread = new MainThreadExecutor();

    private MainExecutors() {
    }
}
