/*
 * Holds one media folder's id, display name, photo count and the path of a preview image.
 */
package com.bradalor.birth.model

class BucketItem(@JvmField val bucketId: String,
                 @JvmField var bucketName: String? = null,
                 @JvmField var photosCount: Int = 0,
                 @JvmField var previewData: String? = null)
