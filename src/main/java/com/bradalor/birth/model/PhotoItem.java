/*
 * A gallery photo record, stored in the xUtils table PhotoItem, that adds a server id and an
 * orientation to the MediaItem fields. loadImage shows the photo from a local file, and toPhoto
 * copies paths, size, location and a seconds timestamp into a Photo. The parcel layout is the
 * MediaItem layout with orientation and serverId appended, and the read and write overrides keep
 * that order.
 */
package com.bradalor.birth.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bradalor.birth.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PhotoItem")
public class PhotoItem extends MediaItem {

	@Column(name = "serverId")
	public long serverId;

	@Column(name = "orientation")
	public int orientation;

	@Override
	public void loadImage(final Context context, ImageLoader imageLoader, DisplayImageOptions options, ImageView imageView) {
		String path = "";
		// A saved copy takes priority, and the original data path is used only when savedPath is
		// empty.
		if (!StringUtils.isReallyEmpty(savedPath)) {
			path = savedPath;
		} else {
			path = data;
		}
		path = "file://" + path;
		imageLoader.displayImage(path, imageView, options);
	}

	/**
	 * Neither id nor remoteId is set on the Photo, and serverId and orientation are not copied.
	 */
	public Photo toPhoto() {
		Photo photo = new Photo();
		photo.setLocalUrl(savedPath);
		photo.setOriginUrl(data);
		photo.setImageWidth(width);
		photo.setImageHeight(height);
		photo.setExifLat(latitude);
		photo.setExifLng(longitude);
		// dateToken is in milliseconds, dateAdded in seconds; result is in seconds
		photo.setExifDateTimeOriginal((dateToken > 0 ? dateToken : dateAdded * 1000L) / 1000L);
		return photo;
	}

	public PhotoItem() {
	}

	/**
	 * Calls the overridden fromParcel, so orientation and serverId are read after the MediaItem
	 * fields.
	 */
	public PhotoItem(Parcel in) {
		fromParcel(in, PhotoItem.class.getClassLoader());
	}

	/**
	 * orientation and serverId go after the MediaItem fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(orientation);
		dest.writeLong(serverId);
	}

	@Override
	protected void fromParcel(Parcel in, ClassLoader loader) {
		// The base fields must be read first, because they come first in the parcel.
		super.fromParcel(in, loader);
		orientation = in.readInt();
		serverId = in.readLong();
	}

	public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
		@Override
		public PhotoItem createFromParcel(Parcel source) {
			return new PhotoItem(source);
		}

		// This creator does not support creating typed arrays, and calling newArray throws.
		@Override
		public PhotoItem[] newArray(int size) {
			throw new UnsupportedOperationException();
		}
	};
}
