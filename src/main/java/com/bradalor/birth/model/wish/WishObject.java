/*
 * Holds one wish: Gson fills the annotated fields from JSON keys such as id, content and
 * likes_count, while code sets the unannotated display fields and the isAdvert flag.
 * AdvertObject.getWishObject also produces instances of this type, with isAdvert true and text
 * placed in content and leftInfo, so one type carries both a wish and an advert. The two ages are
 * kept as the strings received, not as numbers.
 */
package com.bradalor.birth.model.wish;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishObject implements Parcelable{

    @SerializedName("id")
    @Expose
    private long wishID;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("completed_at_age")
    @Expose
    private String completed_at_age;
    @SerializedName("made_at_age")
    @Expose
    private String made_at_age;
    /**
     * An int count; a missing key reads as 0 likes.
     */
    @SerializedName("likes_count")
    @Expose
    private int likes_count;
    @SerializedName("gender")
    @Expose
    private int gender;
    /**
     * A missing allow_topic key leaves this false.
     */
    @SerializedName("allow_topic")
    @Expose
    private boolean allowTopic;


    /**
     * These fields carry no Expose or SerializedName annotation. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them, and they are filled through setters, as
     * AdvertObject.getWishObject does for leftInfo and app_view.
     */
    private String leftInfo;
    private String rightInfo;
    /**
     * Defaults to false and has no setter; AdvertObject.getWishObject assigns true directly.
     */
    public boolean isAdvert = false;

    private String photo_url;
    private String openUrl;
    private String app_view;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompleted_at_age() {
        return completed_at_age;
    }

    public void setCompleted_at_age(String completed_at_age) {
        this.completed_at_age = completed_at_age;
    }

    public String getMade_at_age() {
        return made_at_age;
    }

    public void setMade_at_age(String made_at_age) {
        this.made_at_age = made_at_age;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getWishID() {
        return wishID;
    }

    public void setWishID(long wishID) {
        this.wishID = wishID;
    }

    public String getLeftInfo() {
        return leftInfo;
    }

    public void setLeftInfo(String leftInfo) {
        this.leftInfo = leftInfo;
    }

    public String getRightInfo() {
        return rightInfo;
    }

    public void setRightInfo(String rightInfo) {
        this.rightInfo = rightInfo;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getApp_view() {
        return app_view;
    }

    public void setApp_view(String app_view) {
        this.app_view = app_view;
    }

    /**
     * Returns 0, meaning the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public boolean isAllowTopic() {
        return allowTopic;
    }

    public void setAllowTopic(boolean allowTopic) {
        this.allowTopic = allowTopic;
    }
}
