/*
 * Drives the photo widget edit page: the selected item's family sets the preview aspect ratio, the
 * item type plus the pattern set the VIP flag in a fragment-scoped WatermarkPhotoViewModel, and
 * the stored widget row is observed through LiveData. selectedItem, pattern and defaultItems are
 * shared state read by the ratio, VIP and preview steps, so set them before refreshData or
 * bindPreview runs. Setup, fallback and view-ready work goes to WidgetSetupHandler instances built
 * with different codes.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import android.content.Context
import android.os.Bundle
import app.explore.binding.ExploreItemDelegate
import app.track.EventReporter
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.data.store.PermissionDialogHelper
import page.PageType
import app.glide.binder.RoundedCornerBinder
import imageloader.load as loadImage
import app.enums.WidgetActionBlock
import app.view.RxViewUtils
import dimens.dimenPx
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetThemeType
import app.widget.edit.WidgetEditor
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import app.ui.binding.EasySelectorPageBinding
import io.belvinor.android.box.standby.StandbyId
import ui.base.BindingFragment

class WatermarkWidgetFragment : BindingFragment<EasySelectorPageBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }


    lateinit var widgetEditor: WidgetEditor
    var standbyId: StandbyId? = null

    /**
     * Scoped to this fragment's own ViewModelStore with its default factory and extras, and
     * created on first access.
     */
    val viewModel by run {
        val vmDelegate = lazy<ViewModelStoreOwner> { this }
        this.createViewModelLazy(
            WatermarkPhotoViewModel::class,
            { vmDelegate.value.viewModelStore },
            ViewModelExtrasProvider(vmDelegate),
            {
                (vmDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            }
        )
    }

    val familyAdapter = WidgetItemProvider()
    @JvmField
    val pendingItems = mutableListOf<Any>()
    @JvmField
    var pattern = ""
    val defaultItems = mutableListOf<ExploreItemData<*>>()

    var selectedItem: ExploreItemData<*>? = null
    var styleName = ""
    var family = ""
    var widgetId = -1
    internal lateinit var patternSelectorAdapter: ExploreItemDelegate

    var title = ""
    var subtitle = ""


    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun getConfigureAction(): (EventReporter) -> Unit =
        WidgetSetupHandler(this, 0) as (EventReporter) -> Unit

    override fun createFallbackBuilder(): (Bundle) -> Unit =
        WidgetSetupHandler(this, 4) as (Bundle) -> Unit

    override fun refreshData(showLoading: Boolean) {
        super.refreshData(true)
        // The ratio and VIP steps need the views, so they are skipped until a binding exists.
        if (!hasBinding()) return

        applyWidgetRatio(binding)

        observeVipState()
    }

    override fun createBindingInflater() = PhotoSettingBindingInflater

    override fun createViewReadyAction() = WidgetSetupHandler(this, 5) as (EasySelectorPageBinding) -> Unit

    /**
     * True only for widget type "vip-photo" with a pattern other than "STYLE_3". For example,
     * vip-photo with an empty pattern gives true, while vip-photo with "STYLE_3" gives false.
     */
    fun isVipPattern(): Boolean {
        return selectedItem?.widgetType == "vip-photo" && pattern != "STYLE_3"
    }

    fun applyWidgetRatio(binding: EasySelectorPageBinding) {
        if (selectedItem == null) return
        val set = ConstraintSet()
        set.clone(binding.rootLayout)
        val widgetFamily = selectedItem!!.widgetFamily
        familyAdapter.size = widgetFamily
        familyAdapter.notifyDataSetChanged()
        // "small" gets a square 155:155 preview, while any other family, including an unknown one,
        // gets the wide 329:155 ratio and adapter size "medium".
        if (selectedItem?.widgetFamily == "small") {
            set.setDimensionRatio(R.id.ivImage, "w,155:155")
            set.setDimensionRatio(R.id.layWidgetPreview, "w,155:155")
            familyAdapter.size = "small"
        } else {
            set.setDimensionRatio(R.id.ivImage, "w,329:155")
            set.setDimensionRatio(R.id.layWidgetPreview, "w,329:155")
            familyAdapter.size = "medium"
        }
        set.applyTo(binding.rootLayout)
    }

    fun observeVipState() {
        viewModel.vipState.value = isVipPattern()
        val db = WidgetRepository.getInstance().db
        // The observer is bound to this fragment's lifecycle and hands each emitted row of the
        // widget at position to the setup handler.
        val widgetLiveData = db.photoWidgetDao().findLiveById(position)
        val onWidgetLoaded = WidgetSetupHandler(this, 3)
        widgetLiveData.observe(this) { onWidgetLoaded(it) }
    }

    fun bindPreview(image: Any?) {
        val binding = this.binding
        val ivImage = binding.image
        val layWidgetPreview = binding.footerContainer
        // VIP photo widgets are rendered as a live widget preview instead of a static image
        if (selectedItem?.widgetType == "vip-photo") {
            // INVISIBLE keeps the image's layout space, unlike the GONE used for the preview
            // below.
            layWidgetPreview.visibility = View.VISIBLE
            ivImage.visibility = View.INVISIBLE
            val context = requireContext()
            val widgetType = selectedItem?.widgetType ?: "vip-photo"
            val widgetFamily = selectedItem?.widgetFamily ?: "medium"
            // Only a non-empty String image becomes a photo path, and any other value leaves the
            // preview without photos.
            val photoPaths = if (!(image as? String).isNullOrEmpty()) listOf(image.toString()) else emptyList()
            val previewData = PhotoWidgetData(
                family = selectedItem?.widgetFamily ?: "medium",
                pattern = pattern,
                imagePaths = photoPaths
            )
            // The preview image comes from the default item whose entry pattern equals the current
            // one, or is an empty string when none matches.
            val defaultItem = defaultItems.firstOrNull {
                (it.entry as ExploreItemDefaultEntry?)?.pattern == pattern
            }
            val previewImg = defaultItem?.config?.previewImg ?: ""
            WidgetHelper.renderWidgetPreview(context,
                widgetType,
                widgetFamily,
                layWidgetPreview,
                WidgetThemeType.NOT_SET,
                null,
                previewData,
                pattern,
                previewImg
            )
            return
        }
        layWidgetPreview.visibility = View.GONE
        ivImage.visibility = View.VISIBLE
        // A null image falls back to the selected item's preview image, with corners rounded by
        // the app_widget_radius dimension.
        ivImage.loadImage(
            image ?: selectedItem?.config?.previewImg,
            RoundedCornerBinder(requireContext().dimenPx(R.dimen.app_widget_radius).toFloat())
        )
    }

    fun observeWidgetData(position: Int) {
        // Registers the label2 click through RxViewUtils with a WidgetActionBlock holding this
        // fragment, the position and the code 3.
        RxViewUtils.setOnClick(binding.label2, WidgetActionBlock(this, position, 3))
    }

}
