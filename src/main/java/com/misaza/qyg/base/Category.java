package com.misaza.qyg.base;

/**
 * A store category, parsed by Gson from {"id","name","sort"}.
 */
public class Category {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
