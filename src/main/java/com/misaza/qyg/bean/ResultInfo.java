package com.misaza.qyg.bean;

public class ResultInfo {
	/**
	 * Primitive int, so an unset code reads as 0, never null.
	 */
	private int code;
	private String josn;

	public String getJosn() {
		return josn;
	}

	public void setJosn(String josn) {
		this.josn = josn;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
