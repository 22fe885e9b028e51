/*
 * Reads view-model plumbing from the activity only when invoked; callers must cast the Any result
 * to the type they expect.
 */
package app.zentenix.ui2

import io.belvinor.android.box.ui.zenteNix.ZenteNixTypeSwitchSettingActivity

/**
 * [type] 为 0 时返回 ViewModelStore，否则返回默认的 CreationExtras。
 */
internal class ViewModelStoreLambda(
    private val activity: ZenteNixTypeSwitchSettingActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
