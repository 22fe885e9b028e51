package com.bradalor.birth.model.wish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "photos" answer: the upload token for the photo store.
 */
public class TokenObject {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
