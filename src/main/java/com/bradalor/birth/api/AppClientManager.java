/*
 * Builds Volley requests for the app's web API and hands them to shared request queues. Each
 * static factory method joins a path and query onto BASE_URL, picks the HTTP method and the
 * request class (plain string, cached string, single JSON object or JSON array), and returns the
 * request without sending it. The caller then passes it to one of the addTo... methods. Those
 * methods, getCache and clearRequestQueue all go through the static request factory, so
 * injectRequestFactory must run first or they throw a NullPointerException. getHeaders and
 * encodeParameters help build headers and GET query strings.
 */
package com.bradalor.birth.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.bradalor.birth.api.object.CacheStringRequest;
import com.bradalor.birth.api.object.ObjectArrayRequest;
import com.bradalor.birth.api.object.ObjectRequest;
import com.bradalor.birth.api.object.ObjectRequest.RequestErrorListener;
import com.bradalor.birth.api.object.StringRequest;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.AreaWeatherInfo;
import com.bradalor.birth.model.NotificationItem;
import com.bradalor.birth.model.UpgradeResponse;
import com.bradalor.birth.model.wish.LikeObject;
import com.bradalor.birth.model.wish.TagFeaturedObject;
import com.bradalor.birth.model.wish.TokenObject;
import com.bradalor.birth.model.wish.WishDetailObject;
import com.bradalor.birth.model.wish.WishRiverObject;
import com.bradalor.birth.utils.PhoneAnalyser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppClientManager {
    private static final String TAG = "AppClientManager";

    public static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * Every relative path below is appended directly after this value, so paths must not start
     * with a slash.
     */
    public static final String BASE_URL = "https://app.example/api/";

    public static final String BASE_URL_APP = "https://app.example/";

    public static final String UPLOAD_URL = "http://upload.qiniu.com";

    /**
     * Shared by all queue methods; it holds whatever was last injected and is never reset here.
     */
    static RequestFactory sRequestFactory;

    public static void injectRequestFactory(RequestFactory requestFactory) {
        sRequestFactory = requestFactory;
    }

    public static RequestFactory getRequestFactory() {
        return sRequestFactory;
    }

    /**
     * The category string goes into the query unchanged right after "?", so it must already be
     * encoded query text. With category "a=b" and page 2 the URL ends in
     * "wishes.json?a=b&per=50&page=2", and an empty category leaves "?&per=50". The page size is
     * fixed at 50.
     */
    public static ObjectRequest<WishRiverObject> getWishesObject(String category, int page,
                                                                 Listener<WishRiverObject> listener, RequestErrorListener<WishRiverObject> errorListener) {
        String params = String.format("&per=%d", 50);
        String pageParam = String.format("&page=%d", page);
        ObjectRequest<WishRiverObject> objectRequest = new ObjectRequest<WishRiverObject>(BASE_URL + "wishes.json?" + category + params + pageParam, null, listener, errorListener, WishRiverObject.class);
        return objectRequest;
    }

    /**
     * The response is decoded into TagFeaturedObject by ObjectRequest, which is given the class to
     * build.
     */
    public static ObjectRequest<TagFeaturedObject> getTagFeaturedObject(Listener<TagFeaturedObject> listener, RequestErrorListener<TagFeaturedObject> errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("official_tags/featured.json");
        ObjectRequest<TagFeaturedObject> objectRequest = new ObjectRequest<TagFeaturedObject>(sb.toString(),
                null, listener, errorListener, TagFeaturedObject.class);
        return objectRequest;
    }

    /** user wishList like method **/



    public static Request<String> getUserLikeList(List<Long> ids, Listener<String> listener, ErrorListener errorListener) {
        // Ids are joined with commas and not encoded: [3, 7] becomes "wish_ids=3,7", and an empty
        // list sends "wish_ids=" with no value.
        String wishIds = TextUtils.join(",", ids);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BASE_URL + "likes" + "?wish_ids=" + wishIds, null, listener, errorListener);
        return stringRequest;
    }

    /**
     * Toggles a like in one POST: like_type is "add" when isLike is true and "delete" otherwise,
     * sent as form parameters along with the wish id.
     */
    public static Request<String> commitWishList(long wishId, boolean isLike, Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("likes");
        Map<String, String> params = new HashMap<String, String>();
        params.put("wish_id", String.valueOf(wishId));
        params.put("like_type", isLike ? "add" : "delete");

        StringRequest request = new StringRequest(Request.Method.POST, sb.toString(), params, listener, errorListener);
        return request;
    }

    /**
     * Uses CacheStringRequest, whose error listener type differs from the plain ErrorListener
     * taken by the other string requests.
     */
    public static Request<String> getOfficialTags(Listener<String> listener, CacheStringRequest.RequestErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("official_tags");

        CacheStringRequest request = new CacheStringRequest(Request.Method.GET, sb.toString(), null, listener, errorListener);
        return request;
    }

    /**
     * postWishToRiver, postWishToShare and postShare all POST a form map built by the caller; they
     * differ only in the path, and the two share methods differ only by the .json suffix.
     */
    public static Request<String> postWishToRiver(Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("wishes");

        StringRequest request = new StringRequest(Request.Method.POST, sb.toString(), params, listener, errorListener);
        return request;
    }


    public static Request<String> postWishToShare(Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("shares.json");

        StringRequest request = new StringRequest(Request.Method.POST, sb.toString(), params, listener, errorListener);
        return request;
    }

    /**
     * The three generic helpers take a path relative to BASE_URL and differ only in how the HTTP
     * method is chosen: fixed PUT, fixed POST, or passed in.
     */
    public static Request<String> putRequest(String url, Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.PUT, BASE_URL + url, params,
                listener, errorListener);
        return request;
    }

    public static Request<String> postRequest(String url, Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.POST, BASE_URL + url, params,
                listener, errorListener);
        return request;
    }

    public static Request<String> doRequest(int method, String url, Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringRequest request = new StringRequest(method, BASE_URL + url, params,
                listener, errorListener);
        return request;
    }


    public static Request<String> postShare(Map<String, String> params, Listener<String> listener, ErrorListener errorListener ) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("shares");

        StringRequest request = new StringRequest(Request.Method.POST, sb.toString(), params, listener, errorListener);
        return request;
    }

    /**
     * getPhotoToken and getPhotoTokenObject call the same photos path; the first delivers the raw
     * response text and the second a decoded TokenObject.
     */
    public static Request<String> getPhotoToken(Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("photos");
        StringRequest request = new StringRequest(Request.Method.GET, sb.toString(), null, listener, errorListener);
        return request;
    }

    public static ObjectRequest<TokenObject> getPhotoTokenObject(Listener<TokenObject> listener, RequestErrorListener<TokenObject> errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("photos");
        ObjectRequest<TokenObject> objectRequest = new ObjectRequest<TokenObject>(
                sb.toString(), null, listener, errorListener, TokenObject.class);
        return objectRequest;
    }


    /**
     * The advert type is fixed in the query, so only that kind of advert is requested.
     */
    public static Request<String> getAdverts(Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("adverts.json?advert_type=death_clock");
        StringRequest request = new StringRequest(Request.Method.GET, sb.toString(), null, listener, errorListener);
        return request;
    }

    public static ObjectRequest<AreaWeatherInfo> getWeatherInfo(Double longitude, Double latitude,
                                                                Listener<AreaWeatherInfo> listener, RequestErrorListener<AreaWeatherInfo> errorListener) {
        StringBuilder sb = new StringBuilder();

        sb.append("forecasts");
        // Locale.US keeps the decimal separator a dot in locales that use a comma, and %f prints
        // six decimals, so 116.4 becomes "116.400000".
        String params = String.format(Locale.US, "?longitude=%f&latitude=%f", longitude, latitude);
        ObjectRequest<AreaWeatherInfo> objectRequest = new ObjectRequest<AreaWeatherInfo>(BASE_URL + sb.toString() + params, null,
                listener, errorListener, AreaWeatherInfo.class);
        return objectRequest;
    }

    /**
     * Sends completed_at as the completion time for the wish at wishes/{id}, with _method set to
     * PUT alongside the PUT verb.
     */
    public static Request<String> updateWish(long wishId, String bearTime, Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("wishes/" + String.valueOf(wishId));
        Map<String, String> params = new HashMap<String, String>();
        params.put("completed_at", bearTime);
        params.put("_method", "PUT");
        StringRequest request = new StringRequest(Request.Method.PUT, sb.toString(), params, listener, errorListener);
        return request;
    }

    /**
     * wishId is appended right after BASE_URL with no resource prefix, so the caller's string
     * forms the whole path; page 3 adds "?page=3".
     */
    public static ObjectRequest<WishDetailObject> getWishDetail(String wishId, int page,
                                                                Listener<WishDetailObject> listener, RequestErrorListener<WishDetailObject> errorListener) {
        String pageParams = String.format("?page=%d", page);
        ObjectRequest<WishDetailObject> objectRequest = new ObjectRequest<WishDetailObject>(
                BASE_URL + wishId + pageParams, null, listener, errorListener, WishDetailObject.class);
        return objectRequest;
    }

    public static Request<String> postToComment(Map<String, String> params, Listener<String> listener, ErrorListener errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("posts.json");
        StringRequest request = new StringRequest(Request.Method.POST, sb.toString(), params, listener, errorListener);
        return request;
    }

    /**
     * Reads the topics list into the same WishDetailObject type used for wish details.
     */
    public static ObjectRequest<WishDetailObject> getMyMessage(int page, Listener<WishDetailObject> listener,
                                                               RequestErrorListener<WishDetailObject> errorListener) {
        String pageParams = String.format("?page=%d", page);
        ObjectRequest<WishDetailObject> objectRequest = new ObjectRequest<WishDetailObject>(
                BASE_URL + "topics.json" + pageParams, null, listener, errorListener, WishDetailObject.class);
        return objectRequest;
    }


    public static ObjectArrayRequest<LikeObject> getLikeList(int page, ObjectArrayRequest.ObjectArrayListener<LikeObject> listener, ObjectArrayRequest.RequestErrorListener<LikeObject> errorListener) {
        // Uses "&page=" because the URL already opens the query with my=true.
        String pageParams = String.format("&page=%d", page);
        ObjectArrayRequest<LikeObject> objectRequest = new ObjectArrayRequest<LikeObject>(BASE_URL + "likes.json?my=true" + pageParams, null, listener, errorListener, LikeObject.class);
        return objectRequest;
    }

    /**
     * ObjectArrayRequest decodes the response as an array of NotificationItem and delivers it
     * through its own listener type.
     */
    public static ObjectArrayRequest<NotificationItem> getHolidays(ObjectArrayRequest.ObjectArrayListener<NotificationItem> listener, ObjectArrayRequest.RequestErrorListener<NotificationItem> errorListener) {
        StringBuilder sb = new StringBuilder();
        sb.append(BASE_URL);
        sb.append("holidays.json");
        ObjectArrayRequest<NotificationItem> request = new ObjectArrayRequest<NotificationItem>(sb.toString(), null, listener, errorListener, NotificationItem.class);
        return request;
    }


    /**
     * Asks the server whether a newer version than the installed one (read from context) exists.
     */
    public static ObjectRequest<UpgradeResponse> checkUpdate(Context context, Listener<UpgradeResponse> listener,
                                                             RequestErrorListener<UpgradeResponse> errorListener) {
        // The version string is appended without URL encoding.
        String params = "?version=" + PhoneAnalyser.readAppVersion(context);
        return new ObjectRequest<UpgradeResponse>(BASE_URL + "upgrade.json" + params, null, listener, errorListener, UpgradeResponse.class);
    }

    private static String getFullUrl(String resource) {
        return BASE_URL + resource;
    }

    /**
     * Returns the cache of the main queue, not the pending one.
     */
    public static Cache getCache() {
        return sRequestFactory.getRequestQueue().getCache();
    }

    /**
     * A null or empty tag falls back to TAG, so those requests share one tag and can be cancelled
     * together through the queue.
     */
    public static <T> Request<T> addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        return sRequestFactory.getRequestQueue().add(request);
    }

    /**
     * Tags each request with the current time in milliseconds, so two requests added in the same
     * millisecond get the same tag.
     */
    public static <T> Request<T> addToRequestQueue(Request<T> request) {
        request.setTag(String.valueOf(System.currentTimeMillis()));
        return sRequestFactory.getRequestQueue().add(request);
    }

    /**
     * Uses the same time tag but enqueues on the factory's separate pending queue instead of the
     * main one.
     */
    public static <T> Request<T> addToPendindRequestQueue(Request<T> request) {
        request.setTag(String.valueOf(System.currentTimeMillis()));
        return sRequestFactory.getPendingRequestQueue().add(request);
    }

    /**
     * Delegates entirely to the factory; no tag is passed, so the factory decides which requests
     * stop.
     */
    public static void clearRequestQueue() {
        sRequestFactory.cancelPendingRequests();
    }

    /**
     * Appends "?" and then key=value& for each entry, with both parts URL-encoded as UTF-8 in map
     * iteration order, leaving a trailing "&". For example, {a: "x y"} gives url + "?a=x+y&", and
     * an empty map gives url + "?". A null key or value makes URLEncoder throw.
     */
    public static String encodeParameters(String url, Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        encodedParams.append(url);
        encodedParams.append("?");
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, uee);
        }
    }


    /* install the header */
    public static Map<String, String> getHeaders() {
        // Content-Type is fixed to JSON. The User-Agent is a semicolon list of app version, device
        // version, Android version, "birth" and "1.0". Authorization carries the device id from
        // the application instance, which must already exist when this runs.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        StringBuilder sb = new StringBuilder();
        sb.append(PhoneAnalyser.readAppVersion(AppApplication_.getInstance().getApplicationContext())).append(";")
                .append(PhoneAnalyser.readDeviceVersion()).append(";")
                .append(PhoneAnalyser.readAndroidVersion()).append(";")
                .append("birth").append(";")
                .append("1.0");

        headers.put("User-Agent", sb.toString());
        headers.put("Authorization", AppApplication_.getInstance().getDeviceId_2());
        return headers;
    }
}
