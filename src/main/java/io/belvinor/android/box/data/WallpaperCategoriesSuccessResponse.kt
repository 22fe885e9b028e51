/*
 * A success response carrying a list of strings, which is empty when data is omitted.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
data class WallpaperCategoriesSuccessResponse(
    val data: List<String> = emptyList(),
) :
    SuccessResponse()
