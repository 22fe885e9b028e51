/*
 * Singleton property reference that delegates every KProperty1 call to
 * HomeOperateDialogInfo::priority.
 */
package app.dispatch3

import io.belvinor.android.box.data.HomeOperateDialogInfo
import kotlin.reflect.KProperty1

internal object PriorityPropertyReference : KProperty1<HomeOperateDialogInfo, Int> by HomeOperateDialogInfo::priority
