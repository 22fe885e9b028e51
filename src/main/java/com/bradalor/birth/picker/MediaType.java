/*
 * Lists the three kinds of media query that MediaAsyncTaskLoader can run.
 */
package com.bradalor.birth.picker;

public enum MediaType {
    ALL_PHOTOS,
    ALL_VIDEOS,
    PHOTO_BUCKETS
}
