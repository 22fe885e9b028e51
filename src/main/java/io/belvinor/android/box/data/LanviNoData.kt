package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * 车辆小组件数据
 */
@Keep
class LanviNoData(
    /**
     * Lynkco
     */
    val lynkcoCarData: LynkcoCarData = LynkcoCarData(),
    val fawvwCarData: FawVwCarData = FawVwCarData()
)
