/*
 * Bundles two MDInfo lists, information and type, which are stored and handed back as the same
 * list objects.
 */
package com.misaza.qyg.bean;

import java.util.List;

public class NewsInfo {
	private List<MDInfo> information;
	private List<MDInfo> type;

	public List<MDInfo> getType() {
		return type;
	}

	public void setType(List<MDInfo> type) {
		this.type = type;
	}

	public List<MDInfo> getInformation() {
		return information;
	}

	public void setInformation(List<MDInfo> information) {
		this.information = information;
	}
}
