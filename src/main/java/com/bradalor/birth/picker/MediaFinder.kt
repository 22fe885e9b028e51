/*
 * Reads images and videos from the device media store through the content resolver and maps each
 * cursor row into a BucketItem, PhotoItem or VideoItem. Folder listing uses one of two query
 * shapes chosen by SDK level. Before Q, the database groups and counts rows per bucket; from Q on,
 * rows come back ungrouped, sorted by bucket id, and are counted in a loop. getAllPhotos and
 * getPhotosInBucket only choose a filter and then run getPhotosInURI. The object keeps no mutable
 * state, and each call runs its own query.
 */
package com.bradalor.birth.picker

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.bradalor.birth.model.BucketItem
import com.bradalor.birth.model.PhotoItem
import com.bradalor.birth.model.VideoItem

/**
 * Media查找器
 */
object MediaFinder {
  /**
   * Pre-Q only: it sorts the grouped buckets so the folder whose newest photo is latest comes
   * first.
   */
  private const val sortOrder = "MAX(datetaken) DESC"
  /**
   * Q+ only: it sorts by bucket id so rows of one folder are adjacent, which the counting loop
   * depends on.
   */
  private const val sortOrder_29 = "bucket_id DESC"
  /**
   * The provider puts the selection inside parentheses in the WHERE clause. The ")" here ends that
   * clause early, and the provider's own closing parenthesis then closes "(bucket_id", which turns
   * this into a GROUP BY per bucket.
   */
  private const val selection = MediaStore.Images.Media.SIZE + ">0 ) group by (" + MediaStore.Images.Media.BUCKET_ID
  private const val selection_29 = MediaStore.Images.Media.SIZE + ">0"
  /**
   * The count(_id) alias "count" is read back as photosCount; it only makes sense together with
   * the GROUP BY smuggled into the selection.
   */
  private val projection = arrayOf(
      MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
      MediaStore.Images.Media.BUCKET_ID,
      MediaStore.Images.Media.DATA,
      MediaStore.Images.Media.DATE_TAKEN,
      "count(" + MediaStore.Images.Media._ID + ") as count")
  /**
   * Same columns minus the aggregate, since the Q+ path counts rows itself.
   */
  private val projection_29 = arrayOf(
      MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
      MediaStore.Images.Media.BUCKET_ID,
      MediaStore.Images.Media.DATA,
      MediaStore.Images.Media.DATE_TAKEN)
  private const val COLUMN_BUCKET_ID = MediaStore.Images.Media.BUCKET_ID
  private const val COLUMN_BUCKET_NAME = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
  private val SELECTION_ARGS = arrayOf(1.toString() + "")
  /**
   * Returns one BucketItem per image folder holding images larger than 0 bytes, with a preview
   * path and photo count; the result is empty when the query returns null or no rows.
   */
  @JvmStatic
  fun getPhotoBuckets(context: Context): List<BucketItem> {
    // prepare query variables
    val is29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val buckets: MutableList<BucketItem> = ArrayList()
    val items = if (is29) projection_29 else projection
    val selectArgs = if (is29) selection_29 else selection
    val order = if (is29) sortOrder_29 else sortOrder
    // The selection, projection and order picked above must match: the pre-Q trio yields one row
    // per bucket, and the Q+ trio yields one row per image.
    val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items, selectArgs, null, order)
    if (cursor != null) {
      cursor.use {
        if (cursor.moveToFirst()) {
          if (is29) {
            // no GROUP BY on Q+: rows are sorted by bucket id and counted here
            var bucketId = -1
            var bucket: BucketItem? = null
            // Worked example: rows with bucket ids 7, 7, 3 produce bucket "7" with count 2 and
            // bucket "3" with count 1. Each bucket's name and preview come from its first row. The
            // sentinel -1 makes the first row always start a new bucket, unless a real id is -1.
            while (!cursor.isAfterLast && !cursor.isBeforeFirst) {
              val id = cursor.getInt(cursor.getColumnIndex(COLUMN_BUCKET_ID))
              if (id != bucketId) {
                val item = BucketItem(id.toString())
                item.bucketName = cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_NAME))
                item.previewData = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                item.photosCount = 1
                bucket = item
                buckets.add(bucket)
                bucketId = id
              } else {
                // Rows in a run after the first one only raise the current bucket's count.
                bucket?.also { bucket!!.photosCount += 1 }
              }
              cursor.moveToNext()
            }
          } else do {
            // Each grouped row is already one folder; its preview DATA comes from whichever row
            // SQLite kept for the group.
            val bucket = BucketItem(cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_ID)))
            bucket.bucketName = cursor.getString(cursor.getColumnIndex(COLUMN_BUCKET_NAME))
            bucket.previewData = cursor.getString(cursor.getColumnIndex((MediaStore.Images.Media.DATA)))
            bucket.photosCount = cursor.getInt(cursor.getColumnIndex("count"))
            buckets.add(bucket)
            cursor.moveToNext()
          } while (!cursor.isAfterLast && !cursor.isBeforeFirst)
        }
      }
    }
    // Buckets keep query order: pre-Q by newest photo date, Q+ by descending bucket id.
    return buckets
  }

  /**
   * A null bucketId drops the filter, so every image is returned; otherwise bucket_id is bound as
   * a selection argument.
   */
  @JvmStatic
  fun getPhotosInBucket(context: Context, bucketId: String?): List<PhotoItem> {
    val selection = if (bucketId == null) null else MediaStore.Images.Media.BUCKET_ID + "=?"
    val selectionArgs = if (bucketId == null) null else arrayOf(bucketId)
    return getPhotosInURI(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs)
  }

  /**
   * Runs any image query and maps each row into a PhotoItem. An empty list comes back when the
   * cursor is null or has no rows.
   */
  fun getPhotosInURI(
      context: Context, uri: Uri, where: String?, whereArgs: Array<String>?): List<PhotoItem> {
    // Newest first by date taken; images with equal or missing date taken are ordered by date
    // added.
    val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC, " + MediaStore.Images.Media.DATE_ADDED + " DESC"
    val items = ArrayList<PhotoItem>()
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.TITLE,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.LATITUDE,
        MediaStore.Images.Media.LONGITUDE,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.DESCRIPTION,
        MediaStore.Images.ImageColumns.ORIENTATION)
    val cursor = context.contentResolver.query(uri, projection, where, whereArgs, sortOrder)
    // The loop reads columns by name, so every name read below must be present in the projection
    // above.
    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
      while (!cursor.isAfterLast && !cursor.isBeforeFirst) {
        val item = PhotoItem()
        item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
        item.displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
        item.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
        item.title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))
        item.data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        item.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
        item.dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
        item.latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LATITUDE))
        item.longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE))
        item.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
        item.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID))
        item.description = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DESCRIPTION))
        item.orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION))
        item.dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN))
        // fall back to date_added (seconds) when date taken is missing
        item.dateToken = if (item.dateToken <= 0) item.dateAdded * 1000 else item.dateToken
        items.add(item)
        cursor.moveToNext()
      }
    }
    // The cursor is closed only after all rows are copied into items.
    cursor?.close()
    return items
  }

  /**
   * Same as getPhotosInBucket with no bucket filter, so it returns every image in external
   * storage.
   */
  @JvmStatic
  fun getAllPhotos(context: Context): List<PhotoItem> {
    return getPhotosInBucket(context, null)
  }

  /**
   * Returns every video in external storage as VideoItem, with no size or folder filter.
   */
  @JvmStatic
  fun getAllVideos(context: Context): List<VideoItem> {
    // Sorted by descending row id rather than by date.
    val sortOrder = MediaStore.Video.VideoColumns._ID + " DESC"
    val items: MutableList<VideoItem> = ArrayList()
    val projection = arrayOf(
        MediaStore.Video.VideoColumns._ID,
        MediaStore.Video.VideoColumns.DISPLAY_NAME,
        MediaStore.Video.VideoColumns.MIME_TYPE,
        MediaStore.Video.VideoColumns.SIZE,
        MediaStore.Video.VideoColumns.TITLE,
        MediaStore.Video.VideoColumns.DATA,
        MediaStore.Video.VideoColumns.DATE_TAKEN,
        MediaStore.Video.VideoColumns.DATE_ADDED,
        MediaStore.Video.VideoColumns.DATE_MODIFIED,
        MediaStore.Video.VideoColumns.DURATION,
        MediaStore.Video.VideoColumns.LATITUDE,
        MediaStore.Video.VideoColumns.LONGITUDE,
        MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Video.VideoColumns.BUCKET_ID,
        MediaStore.Video.VideoColumns.DESCRIPTION)
    val cursor = context.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder)
    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
      while (!cursor.isAfterLast && !cursor.isBeforeFirst) {
        val item = VideoItem()
        item.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID))
        item.displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME))
        item.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.MIME_TYPE))
        item.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE))
        item.title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE))
        item.data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA))
        // Unlike photos, a missing date taken is kept as read, with no fallback to date added.
        item.dateToken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN))
        item.dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED))
        item.dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED))
        item.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
        item.latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.VideoColumns.LATITUDE))
        item.longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.VideoColumns.LONGITUDE))
        item.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME))
        item.bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID))
        item.description = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DESCRIPTION))
        items.add(item)
        cursor.moveToNext()
      }
    }
    cursor?.close()
    return items
  }
}
