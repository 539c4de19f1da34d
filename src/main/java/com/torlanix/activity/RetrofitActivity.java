/*
 * Collects Rx disposables that subclasses add and clears them in onStop, so subscriptions started
 * while the activity is visible end when it stops.
 */
package com.torlanix.activity;

import app.errorhandling.DisposableBag;

import io.reactivex.disposables.Disposable;

public class RetrofitActivity extends NyBaseDrawerActivity {
    public final DisposableBag disposables = new DisposableBag();

    public final void addDisposable(Disposable disposable) {
        this.disposables.addDisposable(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.disposables.clearDisposables();
    }
}
