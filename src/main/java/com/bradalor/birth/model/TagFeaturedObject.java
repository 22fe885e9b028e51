/*
 * Holds two tag lists that Gson parses from one JSON object. The array under "featured" goes to
 * featuredList and the one under "hot" goes to hotList. Either list stays null when its key is
 * absent.
 */
package com.bradalor.birth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagFeaturedObject {

	@Expose
	@SerializedName("featured")
	private List<TagObject> featuredList;

	@Expose
	@SerializedName("hot")
	private List<TagObject> hotList;

	public List<TagObject> getFeaturedList() {
		return featuredList;
	}

	public List<TagObject> getHotList() {
		return hotList;
	}

	public void setFeaturedList(List<TagObject> featuredList) {
		this.featuredList = featuredList;
	}

	public void setHotList(List<TagObject> hotList) {
		this.hotList = hotList;
	}
}
