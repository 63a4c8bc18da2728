/*
 * Pairs two parallel lists, newsstatus of MVnewsInfo and num of MVnumInfo, each set and returned
 * by reference without copying.
 */
package com.misaza.qyg.bean;

import java.util.List;

public class MyVideoTitle {
	private List<MVnewsInfo> newsstatus;
	private List<MVnumInfo> num;

	public List<MVnewsInfo> getNewsstatus() {
		return newsstatus;
	}

	public void setNewsstatus(List<MVnewsInfo> newsstatus) {
		this.newsstatus = newsstatus;
	}

	public List<MVnumInfo> getNum() {
		return num;
	}

	public void setNum(List<MVnumInfo> num) {
		this.num = num;
	}
}
