package com.misaza.qyg.retrofit.bean;

/**
 * The answer of the plain (Call-based) sample request; nothing reads its content.
 */
public class Bean {
}
