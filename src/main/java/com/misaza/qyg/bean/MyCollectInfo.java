/*
 * Holds one saved-collection entry: collection id, news id, title, collection time, category id,
 * view, comment and share counts, picture and info text, plus a selection flag. Each field has
 * only a plain getter and setter, and the class has no logic of its own.
 */
package com.misaza.qyg.bean;

public class MyCollectInfo {
	private Integer Collect_id;
	/**
	 * Boxed Integer here but a String in MyBrowsingInfo, so an unset id is null and comparing ids
	 * across the two beans needs a conversion.
	 */
	private Integer News_id;
	private String News_title;
	/**
	 * The collection time stays as unparsed text.
	 */
	private String Collect_time;
	private Integer Sort_id;
	private Integer look_num;
	private Integer comment_num;
	private Integer share_num;
	/**
	 * A primitive flag, so it defaults to false, unlike the boxed counts, which default to null.
	 */
	private boolean isCheck;
	private String News_pic;
	private String News_infor;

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
	 * JavaBeans introspection sees this pair as a property named check.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public Integer getCollect_id() {
		return Collect_id;
	}

	public void setCollect_id(Integer Collect_id) {
		this.Collect_id = Collect_id;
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

	public Integer getSort_id() {
		return Sort_id;
	}

	public void setSort_id(Integer Sort_id) {
		this.Sort_id = Sort_id;
	}

	public String getCollect_time() {
		return Collect_time;
	}

	public void setCollect_time(String Collect_time) {
		this.Collect_time = Collect_time;
	}

	public Integer getNews_id() {
		return News_id;
	}

	public void setNews_id(Integer News_id) {
		this.News_id = News_id;
	}

	public String getNews_title() {
		return News_title;
	}

	public void setNews_title(String News_title) {
		this.News_title = News_title;
	}

}
