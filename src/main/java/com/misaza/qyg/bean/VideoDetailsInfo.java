package com.misaza.qyg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gathers a detail view: a VdetailsInfo record plus comment, about and more lists. Java
 * serialization of an instance succeeds only when each non-null list and all of its elements are
 * serializable as well. Every list is stored and returned by reference.
 */
public class VideoDetailsInfo implements Serializable {
	private List<CommentDetails> comment;
	private List<MDInfo> about;
	private List<MDInfo> more;
	private VdetailsInfo details;

	public VdetailsInfo getDetails() {
		return details;
	}

	public void setDetails(VdetailsInfo details) {
		this.details = details;
	}

	public List<MDInfo> getMore() {
		return more;
	}

	public void setMore(List<MDInfo> more) {
		this.more = more;
	}

	public List<MDInfo> getAbout() {
		return about;
	}

	public void setAbout(List<MDInfo> about) {
		this.about = about;
	}

	public List<CommentDetails> getComment() {
		return comment;
	}

	public void setComment(List<CommentDetails> comment) {
		this.comment = comment;
	}
}
