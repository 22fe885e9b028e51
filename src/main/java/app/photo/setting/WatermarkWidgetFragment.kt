package app.photo.setting

import app.data.repository.WidgetRepository

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.data.store.PermissionDialogHelper
import page.PageType
import app.glide.binder.RoundedCornerBinder
import app.glide.loadImage
import app.ui.action.ConfirmClickAction
import app.ui.click.onClick
import dimens.dimenPx
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetThemeType
import app.widget.edit.WidgetEditor
import app.widget.preview.renderWidgetPreview
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import app.ui.binding.EasySelectorPageBinding
import io.belvinor.android.box.standby.StandbyId
import ui.base.BindingFragment

class WatermarkWidgetFragment : BindingFragment<EasySelectorPageBinding>() {

    lateinit var widgetEditor: WidgetEditor
    lateinit var standbyId: StandbyId

    /**
     * The ViewModel is scoped to this fragment's own store, and it falls back to the fragment's
     * default factory when the owner provides none.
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

    val adapter = WidgetItemProvider()
    val pendingItems = mutableListOf<Any>()
    var pattern = ""
    val defaultConfig = mutableListOf<ExploreItemData<*>>()

    var title = ""
    var subtitle = ""


    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override val configureAction: (Context) -> Unit
        get() = WidgetSetupHandler(this, 0)

    override val createFallbackBuilder: (Context) -> Unit
        get() = WidgetSetupHandler(this, 4)

    override fun refreshData(showLoading: Boolean) {
        // Always asks the base class to show loading, whatever value the caller passed.
        super.refreshData(true)
        // Stop here when there is no binding yet, because the ratio and the observer both need the
        // views.
        if (!hasBinding()) return

        applyWidgetRatio(binding)

        observeVipState()
    }

    override fun getBindingInflater() = PhotoSettingBindingInflater

    override fun createViewReadyAction() = WidgetSetupHandler(this, 5)

    fun isVipRequired(): Boolean {
        // Only "vip-photo" widgets need VIP, and the "STYLE_3" pattern stays free even for those.
        return itemData?.widgetType == "vip-photo" && pattern != "STYLE_3"
    }

    fun applyWidgetRatio(binding: EasySelectorPageBinding) {
        if (itemData == null) return
        val set = ConstraintSet()
        set.clone(binding.layContent)
        val widgetFamily = itemData!!.widgetFamily
        adapter.widgetFamily = widgetFamily
        adapter.notifyDataSetChanged()
        // Any family other than "small", including null, gets the wide 329:155 ratio and is set to
        // "medium" on the adapter.
        if (itemData?.widgetFamily == "small") {
            // With the "w," prefix, width is worked out from height, so a 155dp-high view becomes
            // 329dp wide at 329:155.
            set.setDimensionRatio(R.id.ivImage, "w,155:155")
            set.setDimensionRatio(R.id.layWidgetPreview, "w,155:155")
            adapter.widgetFamily = "small"
        } else {
            set.setDimensionRatio(R.id.ivImage, "w,329:155")
            set.setDimensionRatio(R.id.layWidgetPreview, "w,329:155")
            adapter.widgetFamily = "medium"
        }
        set.applyTo(binding.layContent)
    }

    fun observeVipState() {
        viewModel.vipState.value = isVipRequired()
        val db = WidgetRepository.getInstance().db
        val widgetLiveData = db.photoWidgetDao().findLiveById(widgetId)
        val onWidgetLoaded = WidgetSetupHandler(this, 3)
        // The observer is tied to this fragment's lifecycle, so updates stop when the fragment is
        // destroyed.
        widgetLiveData.observe(this) { onWidgetLoaded(it) }
    }

    fun updatePreview(image: Any?) {
        val binding = this.binding
        val ivImage = binding.ivImage
        val layWidgetPreview = binding.layWidgetPreview
        // VIP photo widgets are rendered as a live widget preview instead of a static image
        if (itemData?.widgetType == "vip-photo") {
            layWidgetPreview.visibility = View.VISIBLE
            ivImage.visibility = View.INVISIBLE
            val context = requireHostContext()
            val widgetType = itemData?.widgetType ?: "vip-photo"
            val widgetFamily = itemData?.widgetFamily ?: "medium"
            // Only a non-empty String becomes a path, and any other type or an empty value gives
            // no paths.
            val photoPaths = if (!(image as? String).isNullOrEmpty()) listOf(image.toString()) else emptyList()
            val previewData = PhotoWidgetData(
                family = itemData?.widgetFamily ?: "medium",
                pattern = pattern,
                imagePaths = photoPaths
            )
            // The preview image comes from the default entry whose pattern matches, or "" when
            // none matches.
            val defaultItem = defaultConfig.firstOrNull {
                (it.entry as ExploreItemDefaultEntry?)?.pattern == pattern
            }
            val previewImg = defaultItem?.config?.previewImg ?: ""
            context.renderWidgetPreview(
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
        ivImage.loadImage(
            image ?: itemData?.config?.previewImg,
            RoundedCornerBinder(requireHostContext().dimenPx(R.dimen.app_widget_radius))
        )
    }

    fun setupConfirmAction(position: Int) {
        binding.btnConfirm.onClick(ConfirmClickAction(this, position, 3))
    }

}
