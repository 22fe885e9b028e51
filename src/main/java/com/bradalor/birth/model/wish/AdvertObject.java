/*
 * Holds one advert that Gson reads from JSON, each annotated field taking the key named in its
 * SerializedName, and can turn it into a WishObject. The conversion copies the id, text1 as the
 * content, text2 as the left info and app_view, and marks the result as an advert. Keys missing
 * from the JSON leave the strings null and the numbers at 0.
 */
package com.bradalor.birth.model.wish;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertObject  implements Parcelable{

    @SerializedName("id")
    @Expose
    private long advertID;
    @SerializedName("advert_position")
    @Expose
    private int advert_position;
    @SerializedName("text1")
    @Expose
    private String text1;
    @SerializedName("text2")
    @Expose
    private String text2;
    @SerializedName("photo_url")
    @Expose
    private String photo_url;
    @SerializedName("app_view")
    @Expose
    private String app_view;

    /**
     * Builds a new WishObject on each call. isAdvert is set directly because that field is public
     * and has no setter. photo_url and advert_position are not copied, so the result's photo_url
     * stays null.
     */
    public WishObject getWishObject() {
        WishObject wishObject = new WishObject();
        wishObject.setWishID(advertID);
        wishObject.isAdvert = true;
        wishObject.setContent(text1);
        wishObject.setLeftInfo(text2);
        wishObject.setApp_view(app_view);
        return wishObject;
    }

    public long getAdvertID() {
        return advertID;
    }

    public void setAdvertID(long advertID) {
        this.advertID = advertID;
    }

    public int getAdvert_position() {
        return advert_position;
    }

    public void setAdvert_position(int advert_position) {
        this.advert_position = advert_position;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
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
}
