package com.misaza.qyg.bean;

/**
 * Holds one system notification as three strings: bar text, content and time. All three are plain
 * text with no parsing or checks, and each is set and read only through its accessor.
 */
public class SystemNotiInfo {
	private String notifBar;
	private String notifContent;
	private String time;

	public String getNotifBar() {
		return notifBar;
	}

	public void setNotifBar(String notifBar) {
		this.notifBar = notifBar;
	}

	public String getNotifContent() {
		return notifContent;
	}

	public void setNotifContent(String notifContent) {
		this.notifContent = notifContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
