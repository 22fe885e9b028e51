/*
 * Keeps a header view over a ListView, slides it up as the list scrolls and fades in the action
 * bar background. Subclasses supply headerView and listView and must call setupViews, which adds a
 * placeholder list header so rows start below the overlaid header, then installs a scroll
 * listener. Each scroll event turns scrollY into a capped header translation and an alpha, then
 * goes on to any listener set through setOnListViewScrollListener.
 */
package com.bradalor.birth

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView

import com.bradalor.birth.baseactivity.BaseBackActivity
import com.bradalor.birth.utils.ActivityUtils
import com.bradalor.birth.utils.ImageLoaderUtils
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import io.belvinor.android.immersive.BelvinorImmersionBar

abstract class FadingActionBarActivity : BaseBackActivity() {

    /**
     * Lowest translation the header may reach, the negative of header height minus action bar
     * height; it stays 0 until the header has been laid out.
     */
    protected var minHeaderTranslation = 0
    protected lateinit var smoothInterpolator: AccelerateDecelerateInterpolator
    private lateinit var placeHolderView: View
    internal var scrollListener: AbsListView.OnScrollListener? = null

    /**
     * Estimates the scroll offset in pixels from the first visible child, counting every row above
     * it as that child's height and adding the placeholder height once it has scrolled off.
     * Example: position 0 with top at -120 gives 120.
     */
    val scrollY: Int
        get() {
            val c = listView.getChildAt(0) ?: return 0
            val firstVisiblePosition = listView.firstVisiblePosition
            var top = c.top

            var headerHeight = 0
            if (firstVisiblePosition >= 1) {
                headerHeight = placeHolderView.height
            }
            return firstVisiblePosition * c.height - top + headerHeight
        }

    override fun onStart() {
        super.onStart()
        val content = findViewById<View>(android.R.id.content) as? ViewGroup
        val child = content?.getChildAt(0)
        // A negative top padding the size of the status bar pulls the content up underneath it.
        child?.setPadding(0, -BelvinorImmersionBar.getStatusBarHeight(this), 0, 0)
    }

    protected fun setupViews() {
        if (ActivityUtils.hasSmartBar()) {
            findViewById<View>(android.R.id.content).let {
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom + actionBarHeight)
            }
        }
        initActionBar()
        smoothInterpolator = AccelerateDecelerateInterpolator()

        placeHolderView = layoutInflater.inflate(R.layout.layout_fading_actionbar_header, null)

        listView.addHeaderView(placeHolderView)

        // Posted so the header has a measured height. With a 600 px header and a 150 px action
        // bar, the placeholder becomes 450 px tall and minHeaderTranslation -450.
        headerView.post {
            val lp = AbsListView.LayoutParams(-1, headerView.height - actionBarHeight)
            placeHolderView.layoutParams = lp
            minHeaderTranslation = -headerView.height + actionBarHeight
        }

        listView.setOnScrollListener(

                object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                        if (scrollListener != null) {
                            scrollListener!!.onScrollStateChanged(view, scrollState)
                        }
                    }

                    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

                        val scrollY = this@FadingActionBarActivity.scrollY
                        headerView.translationY = Math.max(-scrollY, minHeaderTranslation).toFloat()


                        // Alpha works out to the interpolated fraction times 255: at translation
                        // -225 of -450 the fraction is 0.5, the interpolator returns 0.5, and
                        // alpha becomes 127.
                        val ratio = smoothInterpolator.getInterpolation(clamp(headerView.translationY / minHeaderTranslation, 0f, 1f))
                        val opaque = clamp(1f - ratio, 0f, 1f)
                        val alpha = ((1f - opaque) * 255).toInt()
                        mActionBarBackgroundDrawable?.setAlpha(alpha)

                        if (scrollListener != null) {
                            scrollListener!!.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
                        }
                    }
                }

        )
    }

    protected abstract val headerView: View

    protected abstract val listView: ListView

    /**
     * Only one forwarded listener is kept; a new call replaces the previous one.
     */
    fun setOnListViewScrollListener(onScrollListener: AbsListView.OnScrollListener) {
        scrollListener = onScrollListener
    }

    protected fun loadHeaderImage(url: String, imageView: ImageView, l: ImageLoadingListener) {
        ImageLoaderUtils.displayPic(url, imageView, false, true, false, Bitmap.Config.RGB_565, null, l)
    }

    companion object {

        /**
         * The second argument acts as the lower bound and the third as the upper, so clamp(x, 0f,
         * 1f) limits x to 0..1.
         */
        fun clamp(value: Float, max: Float, min: Float): Float {
            return Math.max(Math.min(value, min), max)
        }
    }
}
