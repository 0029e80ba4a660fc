package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task: it is complete when made, so each listener runs at once.
 */
public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful) {
            listener.onSuccess(result);
        }
        return this;
    }
}
