// Stand-in for Google Play services Tasks: makes a task and completes it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class TaskImpl<T> extends Task<T> {
        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        synchronized void complete(T result, Exception exception) {
            // A second completion throws IllegalStateException here, while the SDK throws
            // DuplicateTaskCompletionException.
            if (complete) throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = result;
            this.exception = exception;
            for (OnCompleteListener<T> l : listeners) dispatch(l);
            listeners.clear();
        }

        private void dispatch(OnCompleteListener<T> l) {
            StandIn.post(() -> l.onComplete(this));
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized T getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // A failed task throws IllegalStateException wrapping its exception here, while the
            // SDK throws RuntimeExecutionException.
            if (exception != null) throw new IllegalStateException(exception);
            return result;
        }

        @Override
        public synchronized <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
            if (exceptionType.isInstance(exception)) throw exceptionType.cast(exception);
            return getResult();
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }

        @Override
        public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            if (complete) dispatch(listener);
            else listeners.add(listener);
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return addOnCompleteListener(t -> {
                if (t.isSuccessful()) listener.onSuccess(t.getResult());
            });
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            return addOnCompleteListener(t -> {
                if (!t.isSuccessful()) listener.onFailure(t.getException());
            });
        }
    }
}
