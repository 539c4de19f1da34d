package app.errorhandling;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects Rx subscriptions in one CompositeDisposable; clearDisposables disposes every collected
 * one and leaves the bag usable for further adds, unlike dispose.
 */
public final class DisposableBag {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public final void clearDisposables() {
        this.disposables.clear();
    }
}
