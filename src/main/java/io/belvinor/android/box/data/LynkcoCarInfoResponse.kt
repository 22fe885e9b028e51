/*
 * LynkcoResponse subtype carrying a list of LynkcoCarInfoData, empty by default.
 */
package io.belvinor.android.box.data

import androidx.annotation.Keep

@Keep
class LynkcoCarInfoResponse(
        val list: List<LynkcoCarInfoData> = ArrayList()
): LynkcoResponse()
