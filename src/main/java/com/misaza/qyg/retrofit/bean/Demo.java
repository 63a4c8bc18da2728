package com.misaza.qyg.retrofit.bean;

/**
 * One entry of the sample "values" resource.
 */
public class Demo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return id + " " + name;
    }
}
