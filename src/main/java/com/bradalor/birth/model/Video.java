/*
 * Holds one video's metadata and moves it between JSON and Android parcels. Gson maps each
 * annotated field to a JSON key. localUrl and originUrl have no annotation and travel only through
 * the constructor and the parcel. writeToParcel writes all eleven fields in a fixed order, and
 * CREATOR reads them back in that same order into the full constructor. Width, height and
 * recording time read as 0 when unset.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradalor.birth.utils.SerializableUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video extends Id implements Parcelable {
    /**
     * The JSON key "local_id" fills id, while the JSON key "id" fills remoteId below. Keep the two
     * apart when mapping server data.
     */
    @SerializedName("local_id")
    @Expose
    private Long id;

    /**
     * This is the server-side identifier, separate from the local id above.
     */
    @SerializedName("id")
    @Expose
    private Long remoteId;

    @SerializedName("time_length")
    @Expose
    private Integer timeLength;

    @SerializedName("lat")
    @Expose
    private Double lat;

    @SerializedName("lng")
    @Expose
    private Double lng;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("video_width")
    @Expose
    private Integer videoWidth;

    @SerializedName("video_height")
    @Expose
    private Integer videoHeight;

    @SerializedName("recorded_at")
    @Expose
    private Long recordedAt;

    /**
     * These two fields have no JSON annotations, so they are set only through setters, the full
     * constructor or the parcel.
     */
    private String localUrl;
    private String originUrl;

    public Video() {

    }

    public Video(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the parcel order, and CREATOR relies on this by passing values
     * straight through as they are read.
     */
    public Video(Long id, Long remoteId, Integer timeLength, Double lat, Double lng, String url, Integer videoWidth, Integer videoHeight, Long recordedAt, String localUrl, String originUrl) {
        this.id = id;
        this.remoteId = remoteId;
        this.timeLength = timeLength;
        this.lat = lat;
        this.lng = lng;
        this.url = url;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.recordedAt = recordedAt;
        this.localUrl = localUrl;
        this.originUrl = originUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 instead of null when no width was set, so callers can unbox safely. For example, a
     * freshly built Video reports a width of 0.
     */
    public Integer getVideoWidth() {
        return videoWidth == null ? 0 : videoWidth;
    }

    public void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public Integer getVideoHeight() {
        return videoHeight == null ? 0 : videoHeight;
    }

    public void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * The int 0 and the Long are promoted to long, so an unset time yields a boxed 0L rather than
     * null.
     */
    public Long getRecordedAt() {
        return recordedAt == null ? 0 : recordedAt;
    }

    public void setRecordedAt(Long recordedAt) {
        this.recordedAt = recordedAt;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Boxed numbers go through writeSerializable, which can carry null, and strings go through
     * writeString. Any reordering here must be mirrored in CREATOR.
     */
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeSerializable(id);
        dest.writeSerializable(remoteId);
        dest.writeSerializable(timeLength);
        dest.writeSerializable(lat);
        dest.writeSerializable(lng);
        dest.writeString(url);
        dest.writeSerializable(videoWidth);
        dest.writeSerializable(videoHeight);
        dest.writeSerializable(recordedAt);
        dest.writeString(localUrl);
        dest.writeString(originUrl);
    }

    /**
     * Reads each boxed value as a Serializable and converts it with SerializableUtils to the type
     * the constructor expects, in exactly the order writeToParcel wrote them.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        public Video createFromParcel(final Parcel source) {
            return new Video(
                    SerializableUtils.toLong(source.readSerializable()),
                    SerializableUtils.toLong(source.readSerializable()),
                    SerializableUtils.toInteger(source.readSerializable()),
                    SerializableUtils.toDouble(source.readSerializable()),
                    SerializableUtils.toDouble(source.readSerializable()),
                    source.readString(),
                    SerializableUtils.toInteger(source.readSerializable()),
                    SerializableUtils.toInteger(source.readSerializable()),
                    SerializableUtils.toLong(source.readSerializable()),
                    source.readString(),
                    source.readString()
            );
        }

        public Video[] newArray(final int size) {
            return new Video[size];
        }
    };

    /**
     * Returns a fixed type tag that identifies this Id subclass.
     */
    @Override
    public String getIdType() {
        return "Video";
    }
}
