package com.misaza.qyg.retrofit.Utils;

import android.app.Activity;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hears one RequestUtils call on the main thread: onSuccess gets the data of an answer with code
 * 200; onFailure gets any other answer (with the server's msg), an HTTP error, a network failure
 * or a request that could not be built. Once the activity is finishing or gone, the request is
 * dropped and nothing is called.
 */
public abstract class MyObserver<T> implements Observer<BaseResponse<T>> {
    private final Activity activity;
    private Disposable disposable;

    public MyObserver(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (gone()) {
            return;
        }
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFailure(new Exception(response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (gone()) {
            return;
        }
        String msg;
        if (e instanceof HttpException) {
            msg = "服务器错误：" + ((HttpException) e).code();
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请稍后重试";
        } else {
            msg = "请求失败：" + e.getMessage();
        }
        onFailure(e, msg);
    }

    @Override
    public void onComplete() {
    }

    private boolean gone() {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
