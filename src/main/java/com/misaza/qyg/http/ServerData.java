package com.misaza.qyg.http;

/**
 * The server's answer: {"code":..,"msg":..,"data":..}; 200 is success, 0 and 1 mean logged out.
 */
public class ServerData extends ServerData2<Object> {
}
