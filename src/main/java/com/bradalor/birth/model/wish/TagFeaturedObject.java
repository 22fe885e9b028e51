/*
 * Holds two lists of TagObject that Gson reads from the JSON keys featured and hot. Either list
 * stays null when its key is absent, so callers check for null before iterating.
 */
package com.bradalor.birth.model.wish;

import com.bradalor.birth.model.TagObject;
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

    public void setFeaturedList(List<TagObject> featuredList) {
        this.featuredList = featuredList;
    }

    public List<TagObject> getHotList() {
        return hotList;
    }

    public void setHotList(List<TagObject> hotList) {
        this.hotList = hotList;
    }
}
