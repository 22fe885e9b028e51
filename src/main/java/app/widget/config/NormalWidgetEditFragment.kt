/*
 * Widget edit screen that loads a widget's saved style, pattern and music record from
 * WidgetRepository's database into fields, then renders its preview from those fields. refreshData
 * triggers loadWidgetData. bindItem and addWidgetToHome read widgetStyle, styleId and pattern, so
 * a preview drawn before loading uses the defaults. onResume updates a status label from the
 * notification-listener check each time the fragment resumes.
 */
package app.widget.config

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.dispatch3.DispatchRunnable
import app.explore.binding.ColorPickerAdapter
import app.explore.binding.ExploreItemDelegate
import app.explore.binding.ThemePickerAdapter
import app.prefs2.AppUtils
import app.ui.binding.SelectionPageBinding
import app.widget.dao.NormalWidgetDaoImpl
import app.widget.data.FilmMusicWidgetData
import app.widget.data.IpodMusicWidgetData
import app.widget.data.NormalWidgetDbData
import app.widget.data.WidgetAppType
import app.widget.data.WidgetStyle
import app.widget.data.WidgetThemeType
import app.widget4.AppUtils as ViewUtils
import app.widget4.WidgetHelper
import app.widget4.WidgetTemplates
import com.bradalor.birth.R
import app.data.repository.WidgetRepository
import app.widget.util.WidgetUtil.Companion.setTextViewIcon
import io.belvinor.android.box.data.ExploreItemData
import io.sentry.Sentry
import page.PageType
import ui.base.BindingFragment
import widgetedit.LabelContent as WidgetFragmentAction
import app.track.EventReporter
import android.os.Bundle

class NormalWidgetEditFragment : BindingFragment<SelectionPageBinding>() {
    var selector: ColorPickerAdapter? = null
    var editor: ThemePickerAdapter? = null
    internal var sharedState: ExploreItemDelegate? = null
    var normalWidget: FilmMusicWidgetData? = null
    var loaded3 = false
    var ipodWidget: IpodMusicWidgetData? = null
    /**
     * Taken from the matching WidgetStyle's themeColor. It stays null until such a row is found.
     */
    var styleId: Int? = null
    /**
     * Used both as the bind value of the stored-row query and to choose which music record to
     * load; the empty default matches neither music branch.
     */
    var widgetType: String = ""
    var title: String = ""
    /**
     * Passed to every preview render. It becomes "" when the stored row's pattern is null.
     */
    var pattern: String = ""
    var source: WidgetAppType = WidgetAppType.WIDGET_APP
    @JvmField
    val items: ArrayList<ExploreItemData<*>> = arrayListOf()
    /**
     * Replaced by the stored style's scaleMode when a style row exists, otherwise it keeps
     * DEFAULT.
     */
    var widgetStyle: WidgetThemeType = WidgetThemeType.DEFAULT
    /**
     * Each lazy runs its supplier only on the first read of value and caches that result for the
     * fragment's lifetime.
     */
    val dataLoader: Lazy<Any> = lazy { WidgetTypeListSupplier(this, 0).invoke() as Any }
    val imageLoader: Lazy<Any> = lazy { WidgetTypeListSupplier(this, 2).invoke() as Any }
    @JvmField
    val permissionGranted: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    override fun refreshData(force: Boolean) {
        // The caller's force flag is not forwarded: the base refresh always runs forced, then the
        // widget data is reloaded.
        super.refreshData(true)
        loadWidgetData()
    }

    override fun createBindingInflater() = WidgetSettingBindingInflater.INFLATER

    override fun getConfigureAction(): (EventReporter) -> Unit {
        return WidgetFragmentAction(this, 7) as (EventReporter) -> Unit
    }

    override fun createFallbackBuilder(): (Bundle) -> Unit {
        return WidgetFragmentAction(this, 5) as (Bundle) -> Unit
    }

    override fun getUnspecifiedPageName(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun createViewReadyAction(): (SelectionPageBinding) -> Unit {
        return WidgetFragmentAction(this, 6) as (SelectionPageBinding) -> Unit
    }

    fun loadWidgetData() {
        val db = WidgetRepository.getInstance().db
        // -1 means the position is not known yet. It is filled from the desktop widget row for
        // requestCode (or id -1 when requestCode is null) and stays -1 if no row matches.
        if (position == -1) {
            position = db.desktopWidgetDao().getByAppWidgetId(requestCode ?: -1)?.sizeLevel ?: -1
        }
        // Without a matching style, widgetStyle and styleId keep whatever values they already had.
        val shortcutInfo: WidgetStyle? = db.widgetStyleDao().findByWidgetAndType(position, widgetType)
        if (shortcutInfo != null) {
            widgetStyle = shortcutInfo.scaleMode
            styleId = shortcutInfo.themeColor
        }
        // Reads the stored widget row directly with a traced Room query
        val widgetId = position
        val type = widgetType
        // The cast to the Impl class is what exposes its RoomDatabase. A different DAO
        // implementation would throw ClassCastException here.
        val database: RoomDatabase = (db.normalWidgetDao() as NormalWidgetDaoImpl).database
        // The child span is null when no Sentry span is active. It is finished in the finally
        // block.
        val childSpan = Sentry.getSpan()?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NormalWidgetDao")
        // A pooled statement sized for 2 arguments. It must be released back to the pool, which
        // the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM NormalWidgetDBData where id = ? and type = ?", 2)
        // Room argument indices are 1-based: 1 binds id and 2 binds type.
        query.bindLong(1, widgetId.toLong())
        query.bindString(2, type)
        database.assertNotSuspendingTransaction()
        // The false argument leaves the cursor uncopied, and null means the query gets no
        // cancellation signal.
        val cursor = query(database, query, false, null)
        var normalWidgetData: NormalWidgetDbData? = null
        try {
            // Column lookups happen before moveToFirst, so a schema mismatch throws even on an
            // empty result. The finally block still cleans up.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val familyIndex = getColumnIndexOrThrow(cursor, "family")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val patternIndex = getColumnIndexOrThrow(cursor, "pattern")
            val extraFieldIndex = getColumnIndexOrThrow(cursor, "extraField")
            // Only the first matching row is read. No row leaves normalWidgetData null.
            if (cursor.moveToFirst()) {
                normalWidgetData = NormalWidgetDbData(
                    cursor.getInt(idIndex),
                    cursor.getString(familyIndex),
                    cursor.getString(typeIndex),
                    cursor.getString(nameIndex),
                    if (cursor.isNull(patternIndex)) null else cursor.getString(patternIndex),
                    if (cursor.isNull(extraFieldIndex)) null else cursor.getString(extraFieldIndex)
                )
            }
        } finally {
            // Runs even when a column lookup throws. It closes the cursor, ends the span and
            // returns the statement to the pool.
            cursor.close()
            childSpan?.finish()
            query.release()
        }
        // A missing row leaves pattern unchanged, while a row with a null pattern sets it to "".
        normalWidgetData?.let { pattern = it.pattern ?: "" }
        // Only these two types load a music record. For any other type, normalWidget and
        // ipodWidget keep their earlier values.
        when (widgetType) {
            "film-music" -> {
                normalWidget = db.filmMusicWidgetDao().findById(position)
            }

            "ipod-music" -> {
                ipodWidget = db.ipodMusicWidgetDao().findIpodMusicWidgetById(position)
            }
        }
    }

    /**
     * Throws ClassCastException if the imageLoader supplier produced anything other than a
     * Boolean.
     */
    fun readPermissionState(): Boolean = imageLoader.value as Boolean

    fun addWidgetToHome(binding: SelectionPageBinding) {
        // Does nothing until an exploreItem is set.
        val exploreItem: ExploreItemData<*> = this.exploreItem ?: return
        WidgetHelper.renderWidgetPreview(
            getRootContext(),
            exploreItem.widgetType,
            exploreItem.widgetFamily,
            (if (this.exploreItem?.widgetFamily == "medium") binding.rightFrameLayout else binding.leftFrameLayout),
            widgetStyle,
            styleId,
            null,
            pattern
        )
    }

    fun bindItem(binding: SelectionPageBinding, exploreItem: ExploreItemData<*>?) {
        if (exploreItem == null) return
        val nameText = binding.actionText
        val topLayout = binding.topLayout
        val img1 = binding.imageView
        val img2 = binding.secondImageView
        nameText.text = exploreItem.name
        val wt = exploreItem.widgetType
        // The top row appears only for the two music types that loadWidgetData handles. Its click
        // action is attached either way.
        topLayout.visibility = if (wt.equals("film-music") || wt.equals("ipod-music")) View.VISIBLE else View.GONE
        ViewUtils.setClickAction(topLayout, WidgetFragmentAction(this, 2))
        binding.labelText.text = exploreItem.config?.description ?: ""
        // Template types get the same live preview as addWidgetToHome, so this branch also depends
        // on loadWidgetData having run.
        if (exploreItem.widgetType in WidgetTemplates.allTemplates) {
            WidgetHelper.renderWidgetPreview(
                getRootContext(), exploreItem.widgetType, exploreItem.widgetFamily,
                if (exploreItem.widgetFamily == "medium") binding.rightFrameLayout else binding.leftFrameLayout,
                widgetStyle, styleId, null, pattern
            )
        } else if (exploreItem.isSmallWidget) {
            img1.visibility = View.VISIBLE
            // INVISIBLE keeps img2's layout space while it still loads the preview image.
            img2.visibility = View.INVISIBLE
            AppUtils.loadImage(img2, exploreItem.config?.previewImg, null)
            // sharedAlbumEntry uses a bundled drawable instead of the remote preview URL.
            val url = if (exploreItem.widgetType == "sharedAlbumEntry") R.drawable.ill_widget_shared_album_preview else exploreItem.config?.previewImg
            AppUtils.loadImage(img1, url) { WidgetFragmentAction(this, 3)(it) }
            // The runnable is posted to img2's queue, so it runs later on the UI thread, after the
            // current pass.
            img2.post(DispatchRunnable(5, binding, this))
        } else {
            // Non-small, non-template widgets show only the second image view.
            img1.visibility = View.GONE
            img2.visibility = View.VISIBLE
            AppUtils.loadImage(img2, exploreItem.config?.previewImg) { WidgetFragmentAction(this, 4)(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        val valueText = binding.valueText
        // Checked again on every resume, so the label follows changes made while the fragment was
        // in the background.
        if (WidgetHelper.isNotificationListenerEnabled(getRootContext())) {
            valueText.text = valueText.context.getString(R.string.permission_do_gained)
            setTextViewIcon(valueText, R.drawable.ic_check_mark)
        } else {
            valueText.text = valueText.context.getString(R.string.permission_do_not_gained)
            setTextViewIcon(valueText, R.drawable.ic_arrow_right)
        }
    }
}
