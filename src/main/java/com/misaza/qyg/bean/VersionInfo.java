/*
 * Describes an app release as a number, info text and a download link.
 */
package com.misaza.qyg.bean;

public class VersionInfo {
	/**
	 * Boxed, so an unset number is null, and comparing it as an int would throw.
	 */
	private Integer App_no;
	private String App_infor;
	private String App_link;

	public String getApp_infor() {
		return App_infor;
	}

	public void setApp_infor(String app_infor) {
		App_infor = app_infor;
	}

	public Integer getApp_no() {
		return App_no;
	}

	public void setApp_no(Integer app_no) {
		App_no = app_no;
	}

	public String getApp_link() {
		return App_link;
	}

	/**
	 * The parameter shares the field's name, so this is needed to reach the field.
	 */
	public void setApp_link(String App_link) {
		this.App_link = App_link;
	}

}
