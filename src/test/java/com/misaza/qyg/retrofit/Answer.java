package com.misaza.qyg.retrofit;

import android.app.Activity;

import com.misaza.qyg.retrofit.Utils.MyObserver;

/** Keeps what a request answered: the data, or the failure and its message. */
class Answer<T> extends MyObserver<T> {
    boolean done;
    T data;
    Throwable error;
    String message;

    Answer(Activity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(T response) {
        done = true;
        data = response;
    }

    @Override
    public void onFailure(Throwable e, String errorMsg) {
        done = true;
        error = e;
        message = errorMsg;
    }
}
