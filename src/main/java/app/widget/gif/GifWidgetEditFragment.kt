/*
 * Edits a GIF widget: it reads the widget's row through a Room live query, keeps its image paths
 * in the adapter and gifList, and rebuilds a ViewFlipper with one frame per path over a background
 * preview. refreshData starts the load, and because the query is bound to viewLifecycleOwner it
 * must run only while the view exists. The companion opens the video trimming screen inside the
 * fragment hub activity.
 */
package app.widget.gif

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomSQLiteQuery
import app.bundle.bundleOf
import app.ui.components.GuideType
import app.data.repository.WidgetRepository
import app.fragment3.TimeSettingFragment
import com.bumptech.glide.RequestManager as GlideRequests
import app.navigation.CommonUtils
import app.photo.setting.WidgetItemProvider
import page.PageType
import app.ui.binding.HomeBinding
import app.widget.dao.GifWidgetDaoImpl
import app.widget.dao.GifWidgetQueryTask
import app.widget.data.GifWidgetData
import app.widget4.DialogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.BindingFragment

class GifWidgetEditFragment : BindingFragment<HomeBinding>() {

    val viewModel by lazy(LazyThreadSafetyMode.NONE, GuideType(19))

    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun createFallbackBuilder(): (android.os.Bundle) -> Unit = { WidgetSettingLambda(this, 1).invoke(it) }

    override fun createBindingInflater() = GifWidgetSettingBindingInflater.INSTANCE::invoke

    override fun createViewReadyAction(): (HomeBinding) -> Unit = { WidgetSettingLambda(this, 0).invoke(it) }

    override fun getConfigureAction(): (app.track.EventReporter) -> Unit = { PhotoActionHandler(0).invoke(it) }

    /**
     * The deep flag is ignored: the base refresh always runs with true, and the GIF data is then
     * reloaded.
     */
    override fun refreshData(deep: Boolean) {
        super.refreshData(true)
        loadGifData()
    }

    var cacheFile: File? = null
    val imageAdapter = WidgetItemProvider()
    @JvmField
    val gifList = mutableListOf<String>()
    var title: String = ""
    var subtitle: String = ""

    /**
     * Kept so each reload can detach the earlier query before observing a new one, which avoids
     * double callbacks.
     */
    private var gifLiveData: LiveData<*>? = null

    fun loadGifData() {
        val widgetId = position
        val dao = WidgetRepository.getInstance().db.gifWidgetDao() as GifWidgetDaoImpl
        // The query takes one argument; the bind index is 1-based, so index 1 fills the single
        // placeholder with the widget id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM GifWidgetData where id = ?", 1)
        query.bindLong(1, widgetId.toLong())
        // Observes the Room live query for this widget: it runs the query once observed
        gifLiveData?.removeObservers(viewLifecycleOwner)
        // The live data runs the query again whenever the GifWidgetData table changes, so saving
        // any row delivers this widget again.
        val data = dao.database.invalidationTracker
            .createLiveData(arrayOf("GifWidgetData"), false, GifWidgetQueryTask(dao, query))
        gifLiveData = data
        // The value is null when no row has this id.
        data.observe(viewLifecycleOwner) { showGifData(it as GifWidgetData?) }
    }

    private fun showGifData(widgetData: GifWidgetData?) {
        widgetData?.let {
            // The adapter, gifList and flipper all take the same path list, so they stay in step.
            imageAdapter.setList(it.imagePaths)
            gifList.clear()
            gifList.addAll(it.imagePaths)
            refreshGifFlipper(it.imagePaths)
        } ?: refreshGifFlipper(gifList)
    }

    /**
     * Frames are center-cropped, including animated WebP, cached on disk in both source and
     * transformed form, and show a rounded placeholder while loading.
     */
    private fun loadPreview(
        iv: String,
        imageview: ImageView
    ) {
        (Glide.with(rootContext) as GlideRequests).load(iv)
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.shape_rounded_10_image_placehold)
            .into(imageview)
    }

    /**
     * Clearing first keeps repeated calls from stacking frames from earlier loads.
     */
    fun refreshGifFlipper(imageUrls: List<String>) {
        (binding.bottomPanel.thirdView as ViewFlipper).removeAllViews()
        val bgImage = exploreItem?.config?.previewImg ?: ""
        loadPreview(bgImage, binding.bottomPanel.secondView as ImageView)
        var cacheFile: Dialog?=null
        // Only lists of three or more paths show both panel views and a loading dialog; with two
        // or fewer, visibility is left as it is.
        if (imageUrls.size > 2) {
            binding.bottomPanel.secondView.visibility = View.VISIBLE
            binding.bottomPanel.firstView.visibility = View.VISIBLE
            cacheFile = DialogUtils.showLoadingDialog(context = rootContext)
        }
        imageUrls.forEach { url ->
            val imageView = ImageView(rootContext)
            loadPreview(url, imageView)
            (binding.bottomPanel.thirdView as ViewFlipper).addView(imageView)
        }

        // The dialog closes after five seconds; the finally block also closes it if the view's
        // lifecycle ends and cancels the delay.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                delay(5000L)
            } finally {
                cacheFile?.dismiss()
            }
        }
    }

    companion object {

        /**
         * Passes the recorded file path with trimmer limits: a 1000 ms minimum shoot duration, a
         * maximum shoot time of 5, GIF frame output and a maximum count range of 5.
         */
        fun launchVideoTrimmer(
            fragment: GifWidgetEditFragment,
            randomFileGen: String
        ) {
            val context = fragment.rootContext
            val bundle = bundleOf(
                "video_file_path" to randomFileGen,
                "video_trimmer_min_shoot_duration" to 1000L,
                "video_trimmer_max_shoot_time" to 5,
                "video_trimmer_output_type" to "gif_frame",
                "video_trimmer_max_count_range" to 5
            )

            val intent = Intent(context, FragHubActivity::class.java)
            // The hub bundle names the fragment for the hub to show, and putAll adds the trimmer
            // options so that fragment receives both.
            val hubBundle = bundleOf("fragment_hub" to TimeSettingFragment::class.java)
            hubBundle.putAll(bundle)
            CommonUtils.startActivityWithExtras(intent, hubBundle, intent, context, intent)
        }
    }
}
