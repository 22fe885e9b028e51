/*
 * Loads a list of media for the context, choosing a MediaFinder query from the media type and the
 * optional bucket id given at construction.
 */
package com.bradalor.birth.picker;

import android.content.Context;

import java.util.List;

public class MediaAsyncTaskLoader extends AbstracteAsyncTaskLoader<List> {

    private MediaType mType;
    private String mBucketId;

    public MediaAsyncTaskLoader(Context context, MediaType type, String bucketId) {
        super(context);
        mType = type;
        mBucketId = bucketId;
    }

    /**
     * PHOTO_BUCKETS ignores the bucket id. ALL_PHOTOS narrows to one bucket only when the id is
     * not null. ALL_VIDEOS ignores the id. A null type matches no branch and returns null.
     */
    @Override
    public List<?> loadInBackground() {
        if (mType == MediaType.PHOTO_BUCKETS) {
            return MediaFinder.getPhotoBuckets(getContext());
        } else if (mType == MediaType.ALL_PHOTOS) {
            if (mBucketId == null) {
                return MediaFinder.getAllPhotos(getContext());
            } else {
                return MediaFinder.getPhotosInBucket(getContext(), mBucketId);
            }
        } else if (mType == MediaType.ALL_VIDEOS) {
            return MediaFinder.getAllVideos(getContext());
        }
        return null;
    }

}
