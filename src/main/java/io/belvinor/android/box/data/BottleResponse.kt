package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Bottle 相关接口的响应
 * @property entry [BottleData]
 *
 */
@Parcelize
@Keep
data class BottleResponse(val entry: BottleData) : SuccessResponse(), Parcelable
