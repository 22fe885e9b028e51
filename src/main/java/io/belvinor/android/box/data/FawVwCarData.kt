/*
 * Pairs user info, empty by default, with optional detail data; the class can be subclassed.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
open class FawVwCarData(val userInfo: FawvwUserData = FawvwUserData(), val fawvwDetailData: FawvwDetailData? = null)
