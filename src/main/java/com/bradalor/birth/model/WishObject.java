/*
 * One wish entry, built either by Gson from the keys in the @SerializedName annotations or by
 * AdvertObject.getWishObject for an advert. The six annotated fields come from parsing. photo_url,
 * app_view, leftInfo, rightInfo and openUrl have no @Expose, so a Gson instance that filters on
 * @Expose leaves them to their setters. isAdvert marks the instances that were built from an
 * advert.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishObject implements Parcelable {

	@Expose
	@SerializedName("id")
	private long wishID;

	@Expose
	@SerializedName("gender")
	private int gender;

	@Expose
	@SerializedName("content")
	private String content;

	/**
	 * Both age fields are kept as the strings that were parsed, with no numeric conversion here.
	 */
	@Expose
	@SerializedName("completed_at_age")
	private String completed_at_age;

	@Expose
	@SerializedName("made_at_age")
	private String made_at_age;

	@Expose
	@SerializedName("likes_count")
	private int likes_count;

	private String photo_url;

	private String app_view;

	private String leftInfo;
	
	private String rightInfo;
	
	private String openUrl;

	/**
	 * Defaults to false for parsed wishes. AdvertObject.getWishObject sets it to true.
	 */
	public boolean isAdvert = false;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getApp_view() {
		return app_view;
	}

	public String getCompleted_at_age() {
		return completed_at_age;
	}

	public String getContent() {
		return content;
	}

	public int getGender() {
		return gender;
	}

	public String getLeftInfo() {
		return leftInfo;
	}

	public int getLikes_count() {
		return likes_count;
	}

	public String getMade_at_age() {
		return made_at_age;
	}
	
	public String getOpenUrl() {
		return openUrl;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public String getRightInfo() {
		return rightInfo;
	}

	public long getWishID() {
		return wishID;
	}

	public void setApp_view(String app_view) {
		this.app_view = app_view;
	}

	public void setCompleted_at_age(String completed_at_age) {
		this.completed_at_age = completed_at_age;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * AdvertObject.getWishObject passes the advert's text2 here.
	 */
	public void setLeftInfo(String info) {
		leftInfo = info;

	}

	public void setLikes_count(int likes_count) {
		this.likes_count = likes_count;
	}

	public void setMade_at_age(String made_at_age) {
		this.made_at_age = made_at_age;
	}
	
	public void setOpenUrl(String openUrl) {
		this.openUrl = openUrl;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setRightInfo(String rightInfo) {
		this.rightInfo = rightInfo;
	}

	public void setWishID(long wishID) {
		this.wishID = wishID;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
