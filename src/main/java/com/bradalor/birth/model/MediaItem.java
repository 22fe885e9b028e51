/*
 * Abstract base for a media record stored through xUtils column mappings and passed between
 * Android components as a Parcelable. Subclasses supply loadImage and extend the parcel layout by
 * overriding writeToParcel and fromParcel, calling super first and then appending their own
 * fields. The write and read methods must keep exactly the same field order and types, since a
 * Parcel stores values by position, not by name.
 */
package com.bradalor.birth.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.db.annotation.Column;

/**
 * The id written into the parcel is inherited from EntityBase.
 */
public abstract class MediaItem extends EntityBase implements Parcelable {

	@Column(name = "bucketDisplayName")
	public String bucketDisplayName;
	@Column(name = "bucketId")
	public String bucketId;
	@Column(name = "data")
	public String data;
	@Column(name = "dateAdded")
	public long dateAdded;
	@Column(name = "dateModified")
	public long dateModified;
	@Column(name = "dateToken")
	public long dateToken;
	@Column(name = "description")
	public String description;
	@Column(name = "displayName")
	public String displayName;
	@Column(name = "height")
	public int height;
	@Column(name = "latitude")
	public double latitude;
	@Column(name = "longitude")
	public double longitude;
	@Column(name = "mimeType")
	public String mimeType;
	@Column(name = "size")
	public int size;
	@Column(name = "title")
	public String title;
	@Column(name = "width")
	public int width;
	@Column(name = "thumb")
	public String thumb;

	@Column(name = "savedPath")
	public String savedPath;

	/**
	 * Subclasses decide which stored path to show and how to hand it to the image loader.
	 */
	public abstract void loadImage(final Context context, ImageLoader imageLoader, DisplayImageOptions options, ImageView imageView);

	public MediaItem() {
	}

	/**
	 * fromParcel is dispatched dynamically, so a subclass override runs here as well.
	 */
	public MediaItem(Parcel in) {
		fromParcel(in, MediaItem.class.getClassLoader());
	}

	/**
	 * The order here is the wire format; fromParcel reads in the same sequence, and a subclass
	 * appends its fields after savedPath.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(displayName);
		dest.writeString(mimeType);
		dest.writeInt(size);
		dest.writeString(title);
		dest.writeString(data);

		dest.writeLong(dateToken);
		dest.writeLong(dateAdded);
		dest.writeLong(dateModified);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(bucketDisplayName);
		dest.writeString(bucketId);
		dest.writeString(description);
		dest.writeString(thumb);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(savedPath);
	}

	/**
	 * Protected and overridable so a subclass can call super and then read the values it appended.
	 */
	protected void fromParcel(Parcel in, ClassLoader loader) {
		id = in.readLong();
		displayName = in.readString();
		mimeType = in.readString();
		size = in.readInt();
		title = in.readString();
		data = in.readString();

		dateToken = in.readLong();
		dateAdded = in.readLong();
		dateModified = in.readLong();
		latitude = in.readDouble();
		longitude = in.readDouble();
		bucketDisplayName = in.readString();
		bucketId = in.readString();
		description = in.readString();
		thumb = in.readString();
		width = in.readInt();
		height = in.readInt();
		savedPath = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
}
