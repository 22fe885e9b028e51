package com.bradalor.birth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Weather of the area at a longitude/latitude, as AppClientManager.getWeatherInfo reads it:
 * the day's high and low temperature, the weather's description and the area's name.
 */
public class AreaWeatherInfo {
    @Expose
    @SerializedName("high")
    private String high;
    @Expose
    @SerializedName("low")
    private String low;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
