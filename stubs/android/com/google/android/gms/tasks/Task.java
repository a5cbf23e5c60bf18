/*
 * Stand-in for Google Sign-In (play-services-auth), not the SDK. Signing in starts an activity
 * for a result; the result Intent carries the ID token under "idToken", and one without it is a
 * cancelled sign-in. Nothing signs in by itself.
 */
package com.google.android.gms.tasks;

/**
 * A task that has already finished, with a result or with an exception.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
