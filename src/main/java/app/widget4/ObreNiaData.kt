package app.widget4

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

/**
 * 年终总结数据类
 */
data class ObreNiaData(
  val allApps: ArrayList<AppUsageItem>,
  val recommendedApp: ApplicationData,
  val activeTime: String,
  val totalUseTime: Long,
  val unlockCount: Int,
  val latestUseTime: String,
  val defeatPercent: String
)
