/*
 * Describes one video or news item in detail: id, content, picture, title, info text, time, link,
 * type id, agreement text, size, and several Integer markers. It implements Serializable because
 * VideoDetailsInfo holds it in a field, and serializing a VideoDetailsInfo whose details is
 * non-null would otherwise fail with NotSerializableException.
 */
package com.misaza.qyg.bean;

import java.io.Serializable;

public class VdetailsInfo implements Serializable{
	private Integer News_id;
	private String News_content;
	private String Report_pic;
	private String News_title;
	private String News_infor;
	/**
	 * Is_appointment and appointment are separate boxed fields with separate accessors, so setting
	 * one never changes the other.
	 */
	private Integer Is_appointment;
	private Integer appointment;
	private String News_time;
	private Integer Is_multiple;
	private String Video_link;
	private Integer Types_id;
	/**
	 * Boxed, so it stays null until it is set, and an unboxing read on an unset value throws
	 * NullPointerException.
	 */
	private Integer collect;
	private String User_agreement;
	/**
	 * Kept as text, so no numeric size calculation happens here.
	 */
	private String Real_size;

	public String getReal_size() {
		return Real_size;
	}

	public void setReal_size(String real_size) {
		Real_size = real_size;
	}

	public String getUser_agreement() {
		return User_agreement;
	}

	public void setUser_agreement(String user_agreement) {
		User_agreement = user_agreement;
	}

	public String getReport_pic() {
		return Report_pic;
	}

	public void setReport_pic(String report_pic) {
		Report_pic = report_pic;
	}

	public String getNews_content() {
		return News_content;
	}

	public void setNews_content(String news_content) {
		News_content = news_content;
	}

	public Integer getNews_id() {
		return News_id;
	}

	/**
	 * The lowercase parameter name differs from the field, so no this qualifier is needed.
	 */
	public void setNews_id(Integer news_id) {
		News_id = news_id;
	}

	public Integer getTypes_id() {
		return Types_id;
	}

	public void setTypes_id(Integer types_id) {
		Types_id = types_id;
	}

	public String getNews_title() {
		return News_title;
	}

	public void setNews_title(String news_title) {
		News_title = news_title;
	}

	public String getNews_infor() {
		return News_infor;
	}

	public void setNews_infor(String news_infor) {
		News_infor = news_infor;
	}

	public Integer getIs_appointment() {
		return Is_appointment;
	}

	public void setIs_appointment(Integer is_appointment) {
		Is_appointment = is_appointment;
	}

	public String getNews_time() {
		return News_time;
	}

	public void setNews_time(String news_time) {
		News_time = news_time;
	}

	public Integer getIs_multiple() {
		return Is_multiple;
	}

	public void setIs_multiple(Integer is_multiple) {
		Is_multiple = is_multiple;
	}

	public String getVideo_link() {
		return Video_link;
	}

	public void setVideo_link(String video_link) {
		Video_link = video_link;
	}

	public Integer getCollect() {
		return collect;
	}

	public void setCollect(Integer collect) {
		this.collect = collect;
	}

	public Integer getAppointment() {
		return appointment;
	}

	public void setAppointment(Integer appointment) {
		this.appointment = appointment;
	}

}
