/*
 * Plain stand-in for Firebase (cloud push messages and crash reports, whose served clients are not
 * in any registry reached here and need Google's servers): only the members the app calls.
 */
package com.google.android.gms.tasks;

/** A result that is already there: listeners are called at once. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
