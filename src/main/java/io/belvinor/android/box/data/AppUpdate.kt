/*
 * Carries an update's version code and type string; neither has a default, so both must be
 * supplied.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class AppUpdate(
    val versionCode: Int,
    val appUpdateType: String,
)
