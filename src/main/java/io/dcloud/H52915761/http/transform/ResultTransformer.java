/*
 * Unwraps the BaseBean envelope: a code of exactly "0" emits data, while anything else, including
 * "00" or null, becomes a BizException carrying the envelope's msg and code, which ErrorObserver
 * handles.
 */
package io.dcloud.H52915761.http.transform;

import com.socks.library.KLog;

import io.dcloud.H52915761.http.entity.BaseBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.exception.BizException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    @Override
    public ObservableSource<T> apply(@NonNull Observable<BaseBean<T>> upstream) {
        return upstream.flatMap(new Function<BaseBean<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull BaseBean<T> response) throws Exception {
                if ("0".equals(response.code)) {
                    if (response.data == null) {
                        try {//处理data为空，data为空，表示返回成功
                            // RxJava 2 rejects null items, so Observable.just would throw and an
                            // Empty is emitted instead. The cast is unchecked under erasure, so a
                            // consumer whose T is not Empty still receives an Empty.
                            response.data= (T) new Empty();
                        } catch (Exception e) {
                            KLog.e();
                        }
                    }
                    return Observable.just(response.data);
                } else {//BizException 接受code和msg
                    return Observable.error(new BizException(response.msg, response.code));
                }
            }
        });
    }
}
