/*
 * Collects a presenter's request subscriptions in one container, created on first use, and
 * disposes them all at once in unSubscribe.
 */
package com.obdato.jianpu.mvp.persenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps a screen's requests and drops them when the screen goes.
 */
public class BasePresenter<V> {
    private CompositeDisposable compositeDisposable;

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable stays disposed, so any later addSubscribe disposes
            // the new Disposable at once.
            compositeDisposable.dispose();
        }
    }
}
