/*
 * Settings page for one watermark photo. Its view model is created lazily against the fragment
 * itself, and the base class gets an argument handler (id 2) and a view-ready action (id 3). Each
 * refresh loads the row for the current position from the database and renders a medium preview
 * once a binding exists.
 */
package app.photo.setting

import android.os.Bundle
import app.data.repository.WidgetRepository

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.binding.ConstraintCardBinding
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import ui.base.BindingFragment

/**
 * 水印照片设置
 */
class WatermarkPhotoFragment : BindingFragment<ConstraintCardBinding>() {

    val viewModel: Lazy<WatermarkPhotoViewModel2>

    init {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy { ownerProducer() }
        viewModel = createViewModelLazy(
            WatermarkPhotoViewModel2::class,
            { owner.value.viewModelStore },
            CreationExtrasSupplier(owner),
            ViewModelFactorySupplier(this, owner),
        )
    }

    /**
     * -1 marks that nothing has been loaded, so the first loadPhoto queries unless position is
     * also -1.
     */
    var currentPhotoId = -1
    @JvmField
    var currentPhoto: WatermarkPhotoData = WatermarkPhotoData()

    override fun createFallbackBuilder(): (Bundle) -> Unit = WatermarkClickListener(this, 2)
    override fun createBindingInflater() = WatermarkPhotoWidgetSettingInflater
    override fun createViewReadyAction() = WatermarkClickListener(this, 3)

    override fun refreshData(reload: Boolean) {
        // Always requests a full reload from the base class, whatever reload says.
        super.refreshData(true)
        loadPhoto()
    }

    fun loadPhoto() {
        // Does nothing while the position is unchanged since the last load; if no row is found,
        // currentPhoto keeps its previous value.
        if (currentPhotoId != position) {
            currentPhotoId = position
            // makes sure the view model is created
            viewModel.value
            val data = WidgetRepository.getInstance().db.watermarkPhotoDao().findById(position)
            if (data != null) {
                currentPhoto = data
                if (hasBinding()) {
                    applyWatermark(currentPhoto.imagePath, currentPhoto.iconImagePath)
                }
            }
        }
    }

    fun applyWatermark(photoImage: String, iconImage: String) {
        // The preview is built from a fresh data object holding only the two paths, not from
        // currentPhoto's other fields.
        WidgetHelper.renderWidgetPreview(rootContext, "watermark-photo", "medium", binding.interceptLayout, WidgetThemeType.DEFAULT, null, WatermarkPhotoData().apply {
            imagePath = photoImage
            iconImagePath = iconImage
        })
    }
}
