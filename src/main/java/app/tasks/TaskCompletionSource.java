package app.tasks;

public class TaskCompletionSource<TResult> {
    /**
     * One task per source, created with it; getTask always returns this same instance, so every
     * holder of the task sees whichever completion is set here.
     */
    private final TaskImpl task = new TaskImpl<TResult>();

    /**
     * Completes the {@link Task} with the given exception.
     */
    public void setException(Exception e) {
        task.setException(e);
    }

    /**
     * Completes the {@link Task} with the given result.
     */
    public void setResult(TResult result) {
        task.setResult(result);
    }

    /**
     * Tries to complete the {@link Task} with the given exception.
     *
     * @param e the exception of the {@link Task}.
     * @return {@code true} if the exception was set.
     */
    public boolean trySetException(Exception e) {
        return task.trySetException(e);

    }

    /**
     * Tries to complete the {@link Task} with the given result.
     *
     * @param result the result of the {@link Task}.
     * @return {@code true} if the result was set.
     */
    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    /**
     * Returns the underlying {@link Task}.
     */
    public Task<TResult> getTask() {
        return task;
    }
}
