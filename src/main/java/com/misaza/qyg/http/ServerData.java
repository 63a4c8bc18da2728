package com.misaza.qyg.http;

/**
 * The server's answer: {"code":..,"msg":..,"data":..}; 200 is success, 0 and 1 mean logged out.
 */
public class ServerData {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
