/*
 * Holds one Gson-parsed response with a list of wishes and a separate list of adverts. Each advert
 * can become a WishObject through AdvertObject.getWishObject. Either list is null when its key is
 * missing.
 */
package com.bradalor.birth.model.wish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishRiverObject {

    @SerializedName("wishes")
    @Expose
    private List<WishObject> wishes;
    @SerializedName("adverts")
    @Expose
    private List<AdvertObject> adverts;

    public List<AdvertObject> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertObject> adverts) {
        this.adverts = adverts;
    }

    public List<WishObject> getWishes() {
        return wishes;
    }

    public void setWishes(List<WishObject> wishes) {
        this.wishes = wishes;
    }
}
