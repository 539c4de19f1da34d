package app.errorhandling;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base Flowable subscriber that sends any error to ErrorHandler.handleError and ignores
 * completion; subclasses supply onNext.
 */
public abstract class LoggingDisposableSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        ErrorHandler.handleError(t);
    }

    @Override
    public void onComplete() {
    }
}
