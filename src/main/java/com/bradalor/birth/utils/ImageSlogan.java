/*
 * Builds image URLs by appending a fixed image-processing query string to a caller-given server
 * URL, with one getter for each display use. The fields are private, so callers get the strings
 * only through these getters.
 */
package com.bradalor.birth.utils;

public class ImageSlogan {

    public static String getLIST_ITEM_IMG(String serverUrl) {
        return serverUrl + LIST_ITEM_IMG;
    }

    public static String getDETAIL_HEADER_IMG(String serverUrl) {
        return serverUrl + DETAIL_HEADER_IMG;
    }

    public static String getAvatar_IMG(String serverUrl) {
        return serverUrl + Avatar_IMG;
    }

    public static String getLIST_CONTENT_IMG(String serverUrl) {
        return serverUrl + LIST_CONTENT_IMG;
    }

    /**
     * Every string starts with "?", so serverUrl must not already carry a query. The list-item and
     * detail-header strings are identical.
     */
    private static String LIST_ITEM_IMG = "?imageView2/2/w/640/h/320/format/jpg";
    private static String DETAIL_HEADER_IMG = "?imageView2/2/w/640/h/320/format/jpg";
    private static String Avatar_IMG = "?imageMogr2/thumbnail/!60x60r/gravity/center/crop/60x60/format/jpg";
    private static String LIST_CONTENT_IMG = "?imageMogr/v2/thumbnail/!75p/format/jpg";

}
