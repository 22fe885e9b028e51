/*
 * Advert record mapped by Gson: each field is filled from the JSON key named in its
 * @SerializedName. getWishObject turns the advert into a WishObject flagged isAdvert, so adverts
 * and ordinary wishes can be handled as one type.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertObject implements Parcelable {
	@Expose
	@SerializedName("advert_position")
	private int advert_position;
	@Expose
	@SerializedName("id")
	private long advertID;
	@Expose
	@SerializedName("app_view")
	private String app_view;
	@Expose
	@SerializedName("photo_url")
	private String photo_url;
	@Expose
	@SerializedName("text1")
	private String text1;
	@Expose
	@SerializedName("text2")
	private String text2;

	@Override
	public int describeContents() {
		return 0;
	}

	public long getAdvertID() {
		return advertID;
	}

	public int getAdvert_position() {
		return advert_position;
	}

	public String getApp_view() {
		return app_view;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public String getText1() {
		return text1;
	}

	public String getText2() {
		return text2;
	}

	/**
	 * Builds a new WishObject on each call. advertID becomes the wish id, text1 the content and
	 * text2 the left info, and app_view is copied over. photo_url and advert_position are not
	 * carried over.
	 */
	public WishObject getWishObject() {
		WishObject wish = new WishObject();
		wish.setWishID(advertID);
		wish.isAdvert = true;
		wish.setContent(text1);
		wish.setLeftInfo(text2);
		wish.setApp_view(app_view);
		return wish;

	}

	public void setAdvertID(long advertID) {
		this.advertID = advertID;
	}

	public void setAdvert_position(int advert_position) {
		this.advert_position = advert_position;
	}

	public void setApp_view(String app_view) {
		this.app_view = app_view;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
