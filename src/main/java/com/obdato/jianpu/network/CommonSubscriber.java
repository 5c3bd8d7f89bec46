package com.obdato.jianpu.network;

import com.obdato.jianpu.utils.SystemUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * One request's answer: onNext with the parsed body, onError on a failed request, then onComplete.
 */
public class CommonSubscriber<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        SystemUtil.print("############request failed:" + t);
    }

    @Override
    public void onComplete() {
    }
}
