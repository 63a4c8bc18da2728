/*
 * Holds a user profile as nine String fields, including name, identity, phone, nickname, picture,
 * sex and category id. It implements java.io.Serializable, and since every field is a String, the
 * whole object can go through Java serialization.
 */
package com.misaza.qyg.bean;

public class UserInfo implements java.io.Serializable {
	private String User_id;
	private String Real_name;
	private String Iden_id;
	private String User_phone;
	private String bind_wx;
	private String Nick_name;
	private String User_pic;
	private String User_sex;
	/**
	 * Typed String here, while the news beans keep Sort_id as an Integer.
	 */
	private String Sort_id;

	public String getUser_id() {
		return User_id;
	}

	/**
	 * The parameter starts lowercase and so differs from the field name, which lets these setters
	 * assign without this.
	 */
	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public String getReal_name() {
		return Real_name;
	}

	public void setReal_name(String real_name) {
		Real_name = real_name;
	}

	public String getIden_id() {
		return Iden_id;
	}

	public void setIden_id(String iden_id) {
		Iden_id = iden_id;
	}

	public String getUser_phone() {
		return User_phone;
	}

	public void setUser_phone(String user_phone) {
		User_phone = user_phone;
	}

	public String getBind_wx() {
		return bind_wx;
	}

	public void setBind_wx(String bind_wx) {
		this.bind_wx = bind_wx;
	}

	public String getNick_name() {
		return Nick_name;
	}

	public void setNick_name(String nick_name) {
		Nick_name = nick_name;
	}

	public String getUser_pic() {
		return User_pic;
	}

	public void setUser_pic(String user_pic) {
		User_pic = user_pic;
	}

	public String getUser_sex() {
		return User_sex;
	}

	public void setUser_sex(String user_sex) {
		User_sex = user_sex;
	}

	public String getSort_id() {
		return Sort_id;
	}

	public void setSort_id(String sort_id) {
		Sort_id = sort_id;
	}
}
