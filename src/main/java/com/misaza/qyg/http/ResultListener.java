package com.misaza.qyg.http;

/**
 * Callback for request outcomes; overriding onFinish is optional, default does nothing.
 */
public abstract class ResultListener {
    public abstract void onSuccess(String result,String msg);
    public abstract void onFailure(String msg);
    public void onFinish(){};

}
