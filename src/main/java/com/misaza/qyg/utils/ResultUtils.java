/*
 * Declares an empty generic class that has no members or behavior.
 */
package com.misaza.qyg.utils;

public class ResultUtils<T> {
}
