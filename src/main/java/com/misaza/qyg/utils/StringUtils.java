package com.misaza.qyg.utils;

public class StringUtils {

    /**
     * True for null, "" and text made only of white space.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
