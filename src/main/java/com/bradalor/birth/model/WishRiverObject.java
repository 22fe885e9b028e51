/*
 * Parsed response that holds two lists from one JSON object: adverts from the "adverts" key and
 * wishes from the "wishes" key. Either list stays null if its key is missing, so check for null
 * before iterating.
 */
package com.bradalor.birth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishRiverObject {

	@Expose
	@SerializedName("adverts")
	private List<AdvertObject> adverts;

	public List<AdvertObject> getAdverts() {
		return adverts;
	}
	@Expose
	@SerializedName("wishes")
	private List<WishObject> wishes;

	public List<WishObject> getWishes() {
		return wishes;
	}

	public void setAdverts(List<AdvertObject> advertObject) {
		this.adverts = advertObject;
	}

	public void setWishes(List<WishObject> wishes) {
		this.wishes = wishes;
	}
}
