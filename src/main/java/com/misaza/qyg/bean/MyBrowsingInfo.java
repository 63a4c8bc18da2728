/*
 * Holds one browsing-history entry: history id, category id, view, comment and share counts, news
 * id, title, picture, info text and timestamp, plus a selection flag. It has no logic of its own,
 * so callers fill it field by field through the setters and read it back through the matching
 * getters.
 */
package com.misaza.qyg.bean;

public class MyBrowsingInfo {
	/**
	 * The numeric fields are boxed Integer, so an unset count reads as null rather than 0, and
	 * unboxing it into an int throws NullPointerException.
	 */
	private Integer History_id;
	private Integer Sort_id;
	private Integer look_num;
	private Integer comment_num;
	private Integer share_num;
	/**
	 * This is the only primitive field, so it starts as false on a new instance and never reads as
	 * null.
	 */
	private boolean isCheck;
	/**
	 * Stored as a String here, while MyCollectInfo stores News_id as an Integer, so copying it
	 * between the two beans needs a conversion.
	 */
	private String News_id;
	private String News_title;
	private String News_pic;
	private String News_infor;
	/**
	 * The timestamp is kept as raw text, and nothing here parses or checks its format.
	 */
	private String History_time;

	public Integer getHistory_id() {
		return History_id;
	}

	public void setHistory_id(Integer History_id) {
		this.History_id = History_id;
	}

	public Integer getSort_id() {
		return Sort_id;
	}

	public void setSort_id(Integer Sort_id) {
		this.Sort_id = Sort_id;
	}

	public Integer getLook_num() {
		return look_num;
	}

	public void setLook_num(Integer look_num) {
		this.look_num = look_num;
	}

	public Integer getComment_num() {
		return comment_num;
	}

	public void setComment_num(Integer comment_num) {
		this.comment_num = comment_num;
	}

	public Integer getShare_num() {
		return share_num;
	}

	public void setShare_num(Integer share_num) {
		this.share_num = share_num;
	}

	/**
	 * Under JavaBeans naming, this getter and setCheck together expose a property called check,
	 * not isCheck.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getNews_id() {
		return News_id;
	}

	public void setNews_id(String News_id) {
		this.News_id = News_id;
	}

	public String getNews_title() {
		return News_title;
	}

	public void setNews_title(String News_title) {
		this.News_title = News_title;
	}

	public String getNews_pic() {
		return News_pic;
	}

	public void setNews_pic(String News_pic) {
		this.News_pic = News_pic;
	}

	public String getNews_infor() {
		return News_infor;
	}

	public void setNews_infor(String News_infor) {
		this.News_infor = News_infor;
	}

	public String getHistory_time() {
		return History_time;
	}

	public void setHistory_time(String History_time) {
		this.History_time = History_time;
	}

}
