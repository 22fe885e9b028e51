/*
 * User record with an id and a taobaoSession that may be null.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
internal data class PyramidUser(
    val id: String,
    val taobaoSession: String?
)
