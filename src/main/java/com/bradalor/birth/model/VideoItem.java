/*
 * Represents a device video as a media item. It adds a duration to the data it inherits and can
 * turn itself into the Video model. Its thumbnail comes from MediaStore by the item's id. The
 * parcel format appends duration after the superclass fields, so reading and writing must both
 * call the superclass first.
 */
package com.bradalor.birth.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoItem extends MediaItem {

    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {

        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        public VideoItem[] newArray(int size) {
            throw new UnsupportedOperationException();
        }
    };

    public int duration;

    @Override
    public void loadImage(Context context, ImageLoader imageLoader, DisplayImageOptions options, ImageView imageView) {
        // Ignores the image loader and options, and fetches the micro thumbnail from the content
        // resolver on the calling thread.
        imageView.setImageBitmap(MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), this.id, MediaStore.Video.Thumbnails.MICRO_KIND, null));
    }

    /**
     * Copies the media fields into a new Video and leaves id and remoteId unset. The recording
     * time prefers dateToken: with dateToken 0 and dateAdded 1500, recordedAt becomes 1500.
     */
    public Video toVideo() {
        Video object = new Video();
        object.setUrl(data);
        object.setVideoWidth(width);
        object.setVideoHeight(height);
        object.setTimeLength(duration);
        object.setRecordedAt(dateToken == 0 ? dateAdded : dateToken);
        object.setLat(latitude);
        object.setLng(longitude);
        return object;
    }

    public VideoItem() {
    }

    public VideoItem(Parcel in) {
        this.fromParcel(in, PhotoItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first, and fromParcel reads it back in the same position before
        // reading duration.
        super.writeToParcel(dest, flags);

        dest.writeInt(duration);
    }

    @Override
    protected void fromParcel(Parcel in, ClassLoader loader) {
        super.fromParcel(in, loader);

        this.duration = in.readInt();
    }
}
