package com.misaza.qyg.retrofit.Utils;

/**
 * The envelope every client/mall answer comes in: {"code","msg","data"}; code 200 is success.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
