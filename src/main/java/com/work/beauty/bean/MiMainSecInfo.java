/*
 * Holds one post in five String properties plus split, a list of further MiMainSecInfo entries, so
 * instances form a tree of any depth. Nothing here stops an entry from listing itself. Java
 * serialization follows the whole tree, so deeper nesting produces a larger serialized form.
 */
package com.work.beauty.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of GET topic/topicListWithOrder, whose data holds groups of them; split holds the posts
 * shown with it.
 */
public class MiMainSecInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String newtime;
	private String pic;
	/**
	 * Null for a leaf, so code walking the tree should stop on null as well as on an empty list.
	 */
	private List<MiMainSecInfo> split;
	private String type_pic;
	private String weibo_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public List<MiMainSecInfo> getSplit() {
		return split;
	}

	public void setSplit(List<MiMainSecInfo> split) {
		this.split = split;
	}

	public String getType_pic() {
		return type_pic;
	}

	public void setType_pic(String type_pic) {
		this.type_pic = type_pic;
	}

	public String getWeibo_id() {
		return weibo_id;
	}

	public void setWeibo_id(String weibo_id) {
		this.weibo_id = weibo_id;
	}
}
