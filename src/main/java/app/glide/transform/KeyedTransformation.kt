/*
 * Provides equality, hash and disk-cache key for these transformations from a fixed version number
 * followed by the subclass suffix, so transforms with equal suffixes share cache entries.
 */
package app.glide.transform

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

abstract class KeyedTransformation : BitmapTransformation() {

  private val CACHE_VERSION = 100

  private val cacheKey: String
    get() = CACHE_VERSION.toString() + keySuffix()

  abstract fun keySuffix(): String

  override fun equals(other: Any?): Boolean {
    // The other object must be this class or a subclass of it before the keys are compared.
    if (other == null || !javaClass.isAssignableFrom(other::class.java)) return false
    val otherTransform = other as KeyedTransformation?
    return cacheKey == otherTransform!!.cacheKey
  }

  override fun hashCode() = cacheKey.hashCode()

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    messageDigest.update(cacheKey.toByteArray(Key.CHARSET))
  }
}
