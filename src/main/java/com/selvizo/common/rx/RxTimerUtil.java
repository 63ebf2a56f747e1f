package com.selvizo.common.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs a piece of code once on the main thread after a delay.
 */
public class RxTimerUtil {

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Calls next on the main thread after milliseconds.
     */
    public void timer(long milliseconds, IRxNext next) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }
}
