/*
 * cancelAll disposes the held CompositeDisposable once; a disposed composite is not reset, so
 * later calls do nothing.
 */
package io.dcloud.H52915761.http.disposable;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableManager {
    private CompositeDisposable disposables = new CompositeDisposable();

    public void cancelAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
