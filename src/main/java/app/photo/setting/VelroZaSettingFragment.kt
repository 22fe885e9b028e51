/*
 * Edits an audio-photo widget: it picks the widget row to show, observes that row, and renders a
 * live preview from the selected image, the audio id, the title and the subtitle. refreshData
 * drives loadWidgetSelection, which resolves position from the launching app widget id when needed
 * and feeds row changes to WidgetSettingsAction kind 4. bindAudioItem and setLatestSelectedItem
 * update the shared selection state and redraw through updateWidgetPreview. With a contribution
 * key, createDataSource redeems that key over the API. onResume keeps the accessibility switch in
 * step and can show the permission tips panel.
 */
package app.photo.setting

import app.data.repository.WidgetRepository
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.client.ApiClient
import app.data.store.PermissionDialogHelper
import ui.base.BindingFragment
import app.ui.binding.SettingsScreenBinding
import com.bradalor.birth.R
import app.widget.gif.PhotoActionHandler as SharedActions
import app.photo.setting.WidgetSettingsAction as VelroZaSettingCallbacks
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import org.greenrobot.eventbus.Subscribe
import events.WidgetEditEvent
import io.belvinor.android.box.data.VelroZaImportSuccessResponse
import io.belvinor.android.box.ui.photo.domain.VelroZaPermissionTipsDialogView
import io.reactivex.Observable
import page.PageType
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.widget.data.PhotoWidgetData
import app.widget.data.WidgetThemeType

class VelroZaSettingFragment : BindingFragment<SettingsScreenBinding>() {

    val viewModel by viewModels<WatermarkPhotoViewModel>()
    /**
     * bindAudioItem replaces its contents with a single image path; the first entry is the default
     * image for the preview.
     */
    @JvmField
    var selectedItems: ArrayList<String> = arrayListOf()
    var permissionTipsDialog: BottomSheetPanel? = null

    var pendingTitle: String = ""
    var pendingSubtitle: String = ""
    @JvmField
    var selectedAudioId: String = ""
    var contributionKey: String = ""
    var contributionRef: String = ""

    override fun getConfigureAction() = SharedActions(8) as (app.track.EventReporter) -> Unit

    override fun createFallbackBuilder(): (android.os.Bundle) -> Unit =
        VelroZaSettingCallbacks(this, 13)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SettingsScreenBinding =
        VelroZaSettingInflater

    override fun getUnspecifiedPageName(): PageType = PageType.COMMON_WIDGET_EDIT

    override fun isExposureEnabled(): Boolean = true

    /**
     * Back press, the same as the toolbar's back (ClickDispatcher kind 1): a new widget (no
     * position) is not consumed and the page closes; an edited one first gets the permission tips.
     */
    override fun handleBackPressed(): Boolean {
        if (position == -1) return false
        PermissionDialogHelper.showVelroZaPermissionTips(rootContext) { PhotoPickerLauncher(this, 1).invoke() }
        return true
    }

    /**
     * The refresh flag is ignored, so the base class always receives force = true. Without a
     * binding nothing is loaded, since the preview and the observer need the views.
     */
    override fun refreshData(refresh: Boolean) {
        super.refreshData(force = true)
        if (!hasBinding()) return
        loadWidgetSelection()
    }

    override fun createDataSource(): Observable<VelroZaImportSuccessResponse>? {
        // Without a contribution key there is no data source (null); an empty ref is sent as
        // "CONTRIBUTION".
        val key = contributionKey.takeIf { it.isNotEmpty() } ?: return null
        val ref = contributionRef.ifEmpty { "CONTRIBUTION" }
        val request = ApiClient.getListRequest(
            "/v1/widgets/audio-photo/redeem",
            VelroZaImportSuccessResponse::class
        )
        request.addParam(key, "key")
        request.addParam(ref, "ref")
        // After DeviceUtils.decorateFlow wraps the request flow with the page context, each
        // redeemed response goes to callbacks kind 9 and each error to kind 12.
        return DeviceUtils.decorateFlow(request.asFlow(), rootContext)
            .doOnNext(VelroZaSettingCallbacks(this, 9))
            .doOnError(VelroZaSettingCallbacks(this, 12))
    }

    override fun createViewReadyAction(): SettingsScreenBinding.() -> Unit =
        VelroZaSettingCallbacks(this, 14)

    fun loadWidgetSelection() {
        // Position -1 means no row has been chosen yet. If the page was opened for an app widget
        // (requestCode not -1), that widget's desktop entry supplies sizeLevel as the row id. For
        // example, requestCode 42 with a stored sizeLevel of 3 observes row 3, while a missing
        // entry keeps -1.
        if (position == -1) {
            val appWidgetId = requestCode
            if (appWidgetId != -1) {
                val instance = WidgetRepository.getInstance()
                val entity = instance.db.desktopWidgetDao().getByAppWidgetId(appWidgetId ?: -1)
                position = entity?.sizeLevel ?: -1
            }
        }
        // Creates the view model before its data is observed.
        viewModel
        val savedPosition = position

        // The fragment is the lifecycle owner, so LiveData drops this observer when the fragment
        // is destroyed; each row change goes to callbacks kind 4.
        val liveData = WidgetRepository.getInstance().db.photoWidgetDao().findLiveById(savedPosition)
        liveData.observe(this, Observer(VelroZaSettingCallbacks(this, 4)))
    }

    /** The toolbar's back on a new widget (ClickDispatcher kind 1): the page closes. */
    fun performClick() {
        closeActivity()
    }

    /** After the permission tips of an edited widget (PhotoPickerLauncher kind 1): the page closes. */
    fun handleMediaPick() {
        closeActivity()
    }

    /**
     * With a contribution key the stored widget row is not observed: the preview shows the current
     * selection (none yet), as an update without a row does, until the redeemed widget is imported.
     */
    fun loadPreviewDefaults() {
        updateWidgetPreview(selectedItems.firstOrNull())
    }

    fun bindAudioItem(
        binding: SettingsScreenBinding,
        title: String,
        subtitle: String,
        audioId: String,
        imagePath: String,
    ) {
        // The texts are set before the preview because updateWidgetPreview reads the title and
        // subtitle back from these views.
        binding.titleText.text = title
        binding.hintText.text = subtitle
        selectedAudioId = audioId
        selectedItems.clear()
        selectedItems.add(imagePath)
        updateWidgetPreview(imagePath)
    }

    fun updateWidgetPreview(thumbnailPath: Any?) {
        // Without an explore item, the type and family fall back to audio-photo and small; the
        // thumbnail is converted to a string to fill the single image path.
        WidgetHelper.renderWidgetPreview(
            context = rootContext,
            widgetType = exploreItem?.widgetType ?: "audio-photo",
            widgetFamily = exploreItem?.widgetFamily ?: "small",
            parent = binding.containerTwo,
            style = WidgetThemeType.DEFAULT, minWidth = null,
            needVip = PhotoWidgetData(
                imagePaths = listOf(thumbnailPath.toString()),
                audioPath = selectedAudioId,
                velroZaSubtitle = binding.hintText.text.toString(),
                velroZaTitle = binding.titleText.text.toString(),
            ),
        )
    }

    /** Marks item (the first selected image, or null) as the latest pick: the preview shows it. */
    fun setLatestSelectedItem(item: Any?) {
        updateWidgetPreview(item)
    }

    fun showSelectedAudio() {
        // With no audio chosen, the footer keeps its current text and background.
        if (selectedAudioId.isNotEmpty()) {
            val tv = binding.footerText
            tv.text = rootContext.getString(R.string.photo_widget_setting_audio_selected)
            tv.background = GlideImageEngine.createRoundedDrawable(
                R.color.color_FFF2E3,
                R.color.color_FFB546,
                12f,
                1f,
            )
        }
    }

    @Subscribe
    fun onEvent(event: WidgetEditEvent) {
        throw NullPointerException()
    }

    override fun onResume() {
        super.onResume()
        val binding = binding
        // The switch mirrors the accessibility state each time the page resumes.
        val accessibilityEnabled = WidgetHelper.isWidgetAccessibilityEnabled(rootContext)
        binding.switchView.setOpened(accessibilityEnabled)
        // Tips show only for an app-widget launch whose accessibility service was started before
        // but is now off, and only while no panel is held.
        if (AppSettings.get(false, "key_widget_accessibility_is_started")
            && !accessibilityEnabled
            && permissionTipsDialog == null
            && requestCode != -1
        ) {
            val context = rootContext
            permissionTipsDialog =
                if (AppSettings.get(false, "key_audio_photo_permission_tips_do_not_shown")) {
                    null
                } else {
                    val dialogView = VelroZaPermissionTipsDialogView(context, 8)
                    BottomSheetPanel(context, DialogHolder().apply {
                        view = dialogView
                    }).also { panel ->
                        dialogView.ivCloseClickListener = { panel.dismiss() }
                        panel.show()
                    }
                }
        }
    }
}
