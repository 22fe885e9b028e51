package app.debug2

import app.data.ObservableStateHolder
import app.dialog.WebRecordFragment
import app.fragment2.ActivityPageAdapter
import page.PageType

class ToolboxPageFragment : WebRecordFragment() {
    override fun createLoadListener(): Function1<Any?, Any?> = DispatchingLambda(this, 0)
    override fun isRefreshEnabled(): Boolean = false
    override fun pageType(): PageType {
        return PageType.TOOLBOX
    }

    /**
     * Built from the hosting activity, so requireActivity throws if the fragment is not attached.
     */
    override fun createController(): ObservableStateHolder = ActivityPageAdapter(requireActivity(), 2)
}
