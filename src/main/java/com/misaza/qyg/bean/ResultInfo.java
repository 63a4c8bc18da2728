/*
 * Carries a result as an int code and a raw JSON string.
 */
package com.misaza.qyg.bean;

public class ResultInfo {
	/**
	 * Being a primitive int, code reads 0 until it is set.
	 */
	private int code;
	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
