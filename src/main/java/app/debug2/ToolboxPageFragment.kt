/*
 * Sets up the toolbox page as a web-record fragment with refresh disabled, a DispatchingLambda
 * kind 0 fallback builder and an ActivityPageAdapter controller.
 */
package app.debug2

import android.os.Bundle
import app.data.ObservableStateHolder
import app.dialog.WebRecordFragment
import app.fragment2.ActivityPageAdapter
import page.PageType

class ToolboxPageFragment : WebRecordFragment() {
    override fun createFallbackBuilder(): (Bundle) -> Unit = DispatchingLambda(this, 0)
    override fun isRefreshEnabled(): Boolean = false
    override fun getLargeStyle(): PageType {
        return PageType.TOOLBOX
    }

    override fun createController(): ObservableStateHolder = ActivityPageAdapter(requireActivity(), 2)
}
