/*
 * Feeds the controller's page views to a ViewPager. Each page's key object is its View itself: the
 * view is added to the container on instantiate and removed on destroy. The page count follows the
 * controller's view list.
 */
package app.valratix

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class CellPagerAdapter(val helper: CellPagerController) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun getCount() = helper.views.size

    override fun getItemPosition(`object`: Any) = super.getItemPosition(`object`)

    override fun instantiateItem(container: ViewGroup, position: Int): Any = helper
            .views
            .let {
                it.run { container.addView(get(position)) }
                it[position]
            }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
            container.removeView(helper.views[position])
}
