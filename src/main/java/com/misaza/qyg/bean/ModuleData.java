package com.misaza.qyg.bean;

import java.util.List;

/**
 * One section of a server answer: a heading (msg) and the section's items (data).
 */
public class ModuleData<T> {
    private String msg;
    private List<T> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
