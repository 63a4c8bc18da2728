package com.misaza.base.json;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {

    /**
     * Parses the text as the given class; null when it is not JSON of that shape.
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
