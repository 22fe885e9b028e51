package io.belvinor.android.box.data

import androidx.annotation.Keep

/**
 * 蓝牙弹窗导入接口
 */
@Keep
data class BluetoothPopupImportResponse(
    val data: BluetoothPopupImportData? = null
)
