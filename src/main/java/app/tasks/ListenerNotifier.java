/*
 * Runnable that, while holding the holder's lock, passes the task to the holder's current
 * listener, and does nothing if that listener is null when it runs.
 */
package app.tasks;

final class ListenerNotifier implements Runnable {
    final TaskListenerHolder owner;
    final Task task;

    @Override
    public final void run() {
        synchronized (TaskListenerHolder.getLock(owner)) {
            if (TaskListenerHolder.getListener(owner) != null) {
                TaskListenerHolder.getListener(owner).onComplete(task);
            }
        }
    }

    ListenerNotifier(TaskListenerHolder taskListenerHolder, Task pTask) {
        owner = taskListenerHolder;
        task = pTask;
    }
}
