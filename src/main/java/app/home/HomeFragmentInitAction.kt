/*
 * A function object whose result depends on kind. Kind 0 returns a page log string. Kind 1 builds
 * a GuideTip that highlights the square tab's custom view, with the explore and square guide
 * items. Any other kind returns a log string that includes appState.
 */
package app.home

import guide.GuideItemType
import guide.GuideTip

import app.widget4.DeviceUtils
import guide.shape.HighlightShape

import com.bradalor.birth.R

class HomeFragmentInitAction(
    private val host: HomeFragment,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return "page=" + host.page
            1 -> {
                val tab = host.tabSquare
                return GuideTip().apply {
                    // The square tab must already have a custom view, or the !! throws.
                    view = tab.customView!!
                    layoutRes = R.layout.layout_guide_tip
                    shape = HighlightShape(
                        DeviceUtils.dpToPx(4f),
                        DeviceUtils.dpToPx(4f),
                        6f
                    )
                    offset = DeviceUtils.dpToPx(0f)
                    // Clearing before addAll leaves exactly these two item types, whatever
                    // GuideTip held before.
                    items.clear()
                    items.addAll(
                        listOf(
                            GuideItemType.TAB_EXPLORE,
                            GuideItemType.TAB_SQUARE
                        )
                    )
                }
            }
            else -> return "initData：获取从HomeActivity拿到的数据->" + host.appState
        }
    }
}
