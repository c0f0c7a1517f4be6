package app.tasks;

/**
 * Error describing a Task whose result is set more than once.
 */
public final class DuplicateTaskCompletionException extends IllegalStateException {

    private DuplicateTaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Create an exception explaining that a Task's result has already been set.
     */
    public static IllegalStateException of(Task<?> task) {
        // A pending task gets a plain IllegalStateException, returned rather than thrown; the
        // caller throws whichever exception comes back.
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        Exception setException = task.getException();
        // The exception is checked first, so a failed task says "failure" and keeps its exception
        // as cause; the cause is null otherwise.
        String setResult =
                setException != null ? "failure"
                        : task.isSuccessful() ? "result " + task.getResult()
                        : task.isCanceled() ? "cancellation"
                        : "unknown issue";
        return new DuplicateTaskCompletionException("Complete with: " + setResult, setException);
    }
}
