/*
 * Returns the interceptor-wrapped form of a continuation when it is a ContinuationImpl, and
 * otherwise returns the continuation unchanged.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;

class IntrinsicsKt {
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        ContinuationImpl continuationImpl;
        // A null receiver throws here, before any cast is tried.
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        if (continuationImpl != null) {
            Continuation<Object> interceptedContinuation = continuationImpl.intercepted();
            Continuation<? super T> result = continuation;
            // If intercepted() yields null, the original continuation is kept, so the method never
            // returns null for a non-null argument.
            if (interceptedContinuation != null) {
                result = interceptedContinuation;
            }
            return (Continuation<T>) result;
        }
        return (Continuation<T>) continuation;
    }
}
