/*
 * A photo model that Gson maps to and from JSON and that travels between Android components as a
 * Parcelable. Gson's key names differ from the field names: the JSON key "local_id" fills id,
 * while the JSON key "id" fills remoteId. localUrl and originUrl carry no @Expose, so a Gson
 * instance set to require that annotation leaves them out. The numeric fields are boxed and can be
 * null. The width, height, latitude and longitude getters turn null into zero, while
 * getExifDateTimeOriginal can return null. writeToParcel and the CREATOR move the ten fields in
 * one fixed order, which both sides must keep.
 */
package com.bradalor.birth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradalor.birth.utils.SerializableUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extends Id, whose getId, setId, getRemoteId, setRemoteId and getIdType are overridden below.
 */
public class Photo extends Id implements Parcelable {

	/**
	 * The local identifier, read from and written to the JSON key local_id.
	 */
	@Expose
	@SerializedName("local_id")
	private Long id;

	/**
	 * The JSON key id maps here, not to the id field above.
	 */
	@Expose
	@SerializedName("id")
	private Long remoteId;

	@Expose
	@SerializedName("image_width")
	private Integer imageWidth;

	@Expose
	@SerializedName("image_height")
	private Integer imageHeight;

	@Expose
	@SerializedName("exif_lat")
	private Double exifLat;

	@Expose
	@SerializedName("exif_lng")
	private Double exifLng;

	@Expose
	@SerializedName("exif_date_time_original")
	private Long exifDateTimeOriginal;

	@Expose
	@SerializedName("url")
	private String url;

	/**
	 * Kept only in memory and in parcels; PhotoItem.toPhoto fills these two from its saved path
	 * and its data path.
	 */
	private String localUrl;
	private String originUrl;

	public Photo() {
	}

	/**
	 * Sets only the local id; all other fields stay null.
	 */
	public Photo(Long id) {
		this.id = id;
	}

	/**
	 * Used by CREATOR to rebuild a Photo from parcel values, nulls included.
	 */
	public Photo(Long id, Long remoteId, Integer imageWidth, Integer imageHeight, Double exifLat, Double exifLng, Long exifDateTimeOriginal, String url, String localUrl, String originUrl) {
		this.id = id;
		this.remoteId = remoteId;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.exifLat = exifLat;
		this.exifLng = exifLng;
		this.exifDateTimeOriginal = exifDateTimeOriginal;
		this.url = url;
		this.localUrl = localUrl;
		this.originUrl = originUrl;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getRemoteId() {
		return remoteId;
	}

	@Override
	public void setRemoteId(Long remoteId) {
		this.remoteId = remoteId;
	}

	@Override
	public String getIdType() {
		return "Photo";
	}

	/**
	 * A null width comes back as 0, so callers need no null check; the field itself stays null.
	 */
	public Integer getImageWidth() {
		return imageWidth == null ? 0 : imageWidth;
	}

	public void setImageWidth(Integer width) {
		this.imageWidth = width;
	}

	public Integer getImageHeight() {
		return imageHeight == null ? 0 : imageHeight;
	}

	public void setImageHeight(Integer height) {
		this.imageHeight = height;
	}

	/**
	 * A missing coordinate reads as 0.0, the same value as a real zero.
	 */
	public Double getExifLat() {
		return exifLat == null ? 0.0 : exifLat;
	}

	public void setExifLat(Double latitude) {
		this.exifLat = latitude;
	}

	public Double getExifLng() {
		return exifLng == null ? 0.0 : exifLng;
	}

	public void setExifLng(Double longitude) {
		this.exifLng = longitude;
	}

	/**
	 * No default is applied here, so callers must handle null.
	 */
	public Long getExifDateTimeOriginal() {
		return exifDateTimeOriginal;
	}

	public void setExifDateTimeOriginal(Long originalDate) {
		this.exifDateTimeOriginal = originalDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeSerializable is used for the boxed values because it can carry null, which the
		// primitive write methods cannot.
		dest.writeSerializable(id);
		dest.writeSerializable(remoteId);
		dest.writeSerializable(imageWidth);
		dest.writeSerializable(imageHeight);
		dest.writeSerializable(exifLat);
		dest.writeSerializable(exifLng);
		dest.writeSerializable(exifDateTimeOriginal);
		dest.writeString(url);
		dest.writeString(localUrl);
		dest.writeString(originUrl);
	}

	public static final Parcelable.Creator<Photo> CREATOR = new Creator<Photo>() {

		@Override
		public Photo[] newArray(int size) {
			return new Photo[size];
		}

		@Override
		public Photo createFromParcel(Parcel source) {
			// Reads happen in the exact order of writeToParcel; SerializableUtils converts each
			// raw Serializable to the boxed type.
			Long _id = SerializableUtils.toLong(source.readSerializable());
			Long _remoteId = SerializableUtils.toLong(source.readSerializable());
			Integer _imageWidth = SerializableUtils.toInteger(source.readSerializable());
			Integer _imageHeight = SerializableUtils.toInteger(source.readSerializable());
			Double _exifLat = SerializableUtils.toDouble(source.readSerializable());
			Double _exifLng = SerializableUtils.toDouble(source.readSerializable());
			Long _exifDateTimeOriginal = SerializableUtils.toLong(source.readSerializable());
			// The three strings follow the seven serialized values, as in writeToParcel.
			String _url = source.readString();
			String _localUrl = source.readString();
			String _originUrl = source.readString();
			return new Photo(_id, _remoteId, _imageWidth, _imageHeight, _exifLat, _exifLng, _exifDateTimeOriginal, _url, _localUrl, _originUrl);
		}
	};

}
