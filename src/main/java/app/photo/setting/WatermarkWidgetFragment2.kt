package app.photo.setting

import app.data.repository.WidgetRepository

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.RoomSQLiteQuery
import app.dao.WatermarkPhotoLiveCallable
import app.dao.WatermarkPhotoWidgetDao_Impl
import app.ui.binding.InterceptNestedBinding
import page.PageType
import app.stat.page.PageInfoLambda
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import ui.base.BindingFragment

/**
 * Edit page for a watermark photo widget; it renders a preview and watches the stored row whose id
 * is this fragment's position.
 */
class WatermarkWidgetFragment2 : BindingFragment<InterceptNestedBinding>() {
    val photoViewModel: Lazy<WatermarkPhotoViewModel2>

    init {
        // The fragment is its own ViewModelStoreOwner, so the view model is scoped to this
        // fragment.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy { ownerProducer() }
        photoViewModel = createViewModelLazy(
            WatermarkPhotoViewModel2::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
        )
    }

    var photoPath = ""
    var photoName = ""
    var photoText = ""

    override fun createPageInfoInit() = PageInfoLambda(15)

    override fun createBundleAction() = WatermarkWidgetAction(this, 1)

    override fun createBindingInflater() = WidgetSaveSettingBindingInflater.FACTORY

    override fun createViewReadyAction() = WatermarkWidgetAction(this, 2)

    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    /**
     * Always passes true to the base class, whatever reload is, then observes the row again.
     */
    override fun refreshData(reload: Boolean) {
        super.refreshData(true)
        loadWatermarkPhoto()
    }

    fun applyWatermarkText(path: String) {
        // Without an exploreItem the preview falls back to type "systemInfo-light" in the "medium"
        // family.
        val type = exploreItem?.widgetType ?: "systemInfo-light"
        val family = exploreItem?.widgetFamily ?: "medium"
        WidgetHelper.renderWidgetPreview(rootContext, type, family, binding.interceptLayout, WidgetThemeType.DEFAULT, null, WatermarkPhotoData().apply {
            imagePath = path
        })
    }

    fun loadWatermarkPhoto() {
        // makes sure the view model is created
        photoViewModel.value
        val id = position
        val dao = WidgetRepository.getInstance().db.watermarkPhotoWidgetDao() as WatermarkPhotoWidgetDao_Impl
        // One bind argument: the row id is the fragment's position.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM WatermarkPhotoDBData where id = ?", 1)
        query.bindLong(1, id.toLong())
        // false means the query runs outside a transaction; the LiveData re-runs it whenever
        // WatermarkPhotoDBData changes.
        val data = dao.database.invalidationTracker.createLiveData(
            arrayOf("WatermarkPhotoDBData"),
            false,
            WatermarkPhotoLiveCallable(dao, query)
        )
        val callback = WatermarkWidgetAction(this, 0)
        // Observation follows this fragment's lifecycle; every emitted row goes to action 0.
        data.observe(this) { callback(it) }
    }
}
