package com.misaza.qyg.bean;

/**
 * Wraps a single share picture string.
 */
public class ShareInfo {
	private String Share_pic;

	public String getShare_pic() {
		return Share_pic;
	}

	public void setShare_pic(String Share_pic) {
		this.Share_pic = Share_pic;
	}

}
