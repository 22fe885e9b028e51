/*
 * A tag mapped by Gson, with a name and a wishes_count read from the JSON keys of the same names.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagObject implements Parcelable {

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("wishes_count")
	private long wishes_count;

	public boolean isHeader;

	public String getName() {
		return name;
	}

	public long getWishes_count() {
		return wishes_count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWishes_count(long wishes_count) {
		this.wishes_count = wishes_count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
