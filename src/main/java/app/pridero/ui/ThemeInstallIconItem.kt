/*
 * Holds one theme install icon entry: its id, its image as base64 or a file path, its linked
 * application, its selection state and a copy of its original.
 */
package app.pridero.ui

import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData

data class ThemeInstallIconItem(
    //重要:id不能为null，否则会出现crash
    val id: String = "",
    val base64Image:String ="",
    var name: String = "",
    var application: ApplicationData? = null,
    //UI状态
    val isSelected: Boolean=false,
    var originalData: ThemeInstallIconItem? = null,
    //自定义图标路径
    @JvmField
    val imageFilePath:String = ""
)
