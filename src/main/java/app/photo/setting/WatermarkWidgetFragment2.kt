/*
 * Widget setting page that watches a watermark photo row live. Each refresh builds a Room LiveData
 * over the row at the current position and passes every emitted value to callback id 0, replacing
 * any earlier observation. The same callback class handles arguments (id 1) and view-ready wiring
 * (id 2). The preview renders the explore item's type and family with only an image path set.
 */
package app.photo.setting

import app.data.repository.WidgetRepository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.sentry.Sentry
import java.util.concurrent.Callable
import app.widget.dao.WatermarkPhotoWidgetDaoImpl as WatermarkPhotoWidgetDao_Impl
import app.ui.binding.InterceptNestedBinding
import page.PageType
import app.widget.gif.PhotoActionHandler as PageInfoLambda
import app.track.EventReporter
import app.widget.data.WatermarkPhotoData
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper
import ui.base.BindingFragment

class WatermarkWidgetFragment2 : BindingFragment<InterceptNestedBinding>() {
    /** The toolbar's back arrow (ClickDispatcher): the page closes. */
    fun performClick() {
        closeActivity()
    }

    @JvmField val photoViewModel: Lazy<WatermarkPhotoViewModel2>

    /**
     * Same lazy view-model setup as the supplier classes, written inline. Extras and factory come
     * from the fragment's defaults, falling back to empty extras and the fragment's own factory.
     */
    init {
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

    @JvmField var photoPath = ""
    var photoName = ""
    var photoText = ""

    /** The app-widget id passed as "widget_id"; -1 when the page was not opened from a widget. */
    var widgetId = -1

    /** Type and family passed when no "widget_data" came; they look up the explore item. */
    var widgetType = ""
    var widgetFamily = "medium"

    /**
     * Page-info handler 15 configures this page's event reporter.
     */
    override fun getConfigureAction() = PageInfoLambda(15) as (EventReporter) -> Unit

    override fun createFallbackBuilder() = WidgetSetupCallback(this, 1) as (Bundle) -> Unit

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> InterceptNestedBinding = WidgetSaveSettingBindingInflater.FACTORY::invoke

    override fun createViewReadyAction() = WidgetSetupCallback(this, 2) as (InterceptNestedBinding) -> Unit

    override fun getUnspecifiedPageName(): PageType {
        return PageType.COMMON_WIDGET_EDIT
    }

    override fun refreshData(reload: Boolean) {
        // Always asks the base class for a full reload, whatever reload says, and then rebinds the
        // live row.
        super.refreshData(true)
        loadWatermarkPhoto()
    }

    fun applyWatermarkText(path: String) {
        // Without an explore item, the preview falls back to the light system-info type in the
        // medium family.
        val type = exploreItem?.widgetType ?: "systemInfo-light"
        val family = exploreItem?.widgetFamily ?: "medium"
        WidgetHelper.renderWidgetPreview(rootContext, type, family, binding.interceptLayout, WidgetThemeType.DEFAULT, null, WatermarkPhotoData().apply {
            imagePath = path
        })
    }

    /**
     * Kept so the next load can detach this fragment's observers from the old LiveData. Without
     * that, every refresh would add another observer, and the callback would run once per past
     * load.
     */
    private var watermarkLiveData: LiveData<*>? = null

    fun loadWatermarkPhoto() {
        // makes sure the view model is created
        photoViewModel.value
        val id = position
        val dao = WidgetRepository.getInstance().db.watermarkPhotoDao() as WatermarkPhotoWidgetDao_Impl
        // The query has one bind argument; the id is bound as a long at index 1, because Room
        // indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM WatermarkPhotoDBData where id = ?", 1)
        query.bindLong(1, id.toLong())
        // Not run in a transaction. The LiveData reruns the callable, with the same bound query,
        // whenever the table is invalidated.
        val data = WidgetRepository.getInstance().db.invalidationTracker.createLiveData(
            arrayOf("WatermarkPhotoDBData"),
            false,
            WatermarkPhotoLiveCallable(dao, query)
        )
        val callback = WidgetSetupCallback(this, 0)
        watermarkLiveData?.removeObservers(this)
        watermarkLiveData = data
        // With the fragment as lifecycle owner, values arrive only while it is started, and the
        // observer is dropped when it is destroyed.
        data.observe(this) { callback(it) }
    }
}

/**
 * Body of the LiveData that watches one WatermarkPhotoDBData row: runs the bound query and maps
 * the first row the way [WatermarkPhotoWidgetDao_Impl.findById] does, or returns null when no row
 * matches. The query is not released here, so the LiveData can run it again on every change.
 */
class WatermarkPhotoLiveCallable(
    private val dao: WatermarkPhotoWidgetDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<WatermarkPhotoData?> {

    override fun call(): WatermarkPhotoData? {
        // Records the query as a child of the current tracing span when one is active; when there
        // is no span, nothing is traced.
        val span = Sentry.getSpan()
        val sqliteSpan =
            span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.WatermarkPhotoWidgetDao")
        // The dao's own database is the app database the repository holds.
        val cursor: Cursor = query(WidgetRepository.getInstance().db, statement, false, null)
        try {
            // Column indices are resolved before moving to the first row, so a missing column
            // throws even when no row matches.
            val indexOfId = getColumnIndexOrThrow(cursor, "id")
            val indexOfFamily = getColumnIndexOrThrow(cursor, "family")
            val indexOfType = getColumnIndexOrThrow(cursor, "type")
            val indexOfName = getColumnIndexOrThrow(cursor, "name")
            val indexOfImagePath = getColumnIndexOrThrow(cursor, "imagePath")
            val indexOfIconImagePath = getColumnIndexOrThrow(cursor, "iconImagePath")
            if (!cursor.moveToFirst()) return null
            return WatermarkPhotoData(
                cursor.getInt(indexOfId),
                cursor.getString(indexOfFamily),
                cursor.getString(indexOfType),
                cursor.getString(indexOfName),
                cursor.getString(indexOfImagePath),
                cursor.getString(indexOfIconImagePath)
            )
        } finally {
            // Runs on every exit, including the early null return and exceptions, so the cursor is
            // always closed and the span finished.
            cursor.close()
            sqliteSpan?.finish()
        }
    }
}
