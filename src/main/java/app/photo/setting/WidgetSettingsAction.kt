/*
 * WidgetSettingsAction is a function object bound to a settings fragment and an integer action
 * code, and invoke does a different job for each code. The type of the value argument depends on
 * the code: it can be a PhotoWidgetData, an import or share response, a String, a Bundle or the
 * screen binding. Code 13 copies the launch Bundle into fragment fields. Code 14 sets up the
 * screen from those fields and attaches new instances with codes 0 to 7 as click handlers, so the
 * Bundle has to be applied first for the item name, the preview flag and the load choice to be
 * right.
 */
package app.photo.setting

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.view.ViewCompat
import app.bluetooth.SwitchLambda
import app.birth.action.ExploreRepository
import app.data.store.PermissionDialogHelper
import app.errors.takeIfVisible as takeIfMatches
import app.importer.VelroZaImporter
import app.callback.CallbackDispatcher as WindowInsetsHandler
import app.locale.CallbackLambda
import app.locale.LanguageManager
import app.music.detail.ClickDispatcher
import app.push.core.ToastUtils
import app.widget.data.PhotoWidgetData
import app.widget.gif.PhotoActionHandler
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import app.widget4.WidgetHelper
import app.widget4.setClickAction
import airpods.scanner.AppHelper
import app.ui.binding.SettingsScreenBinding
import com.bradalor.birth.R
import io.belvinor.android.box.data.VelroZaImportSuccessResponse
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import kotlin.jvm.internal.Ref

class WidgetSettingsAction(
    private val fragment: VelroZaSettingFragment,
    private val actionId: Int,
) : (Any?) -> Unit {
    /**
     * The value is cast without a type check for each code, so a mismatched argument throws
     * ClassCastException: for example, code 9 called with a String fails at the cast.
     */
    override fun invoke(value: Any?) {
        when (actionId) {
            // Codes 0 and 1 behave the same; code 14 attaches them to switchView and headerLayout.
            0 -> WidgetHelper.openWidgetAccessibilitySettings(fragment.requireActivity())
            1 -> WidgetHelper.openWidgetAccessibilitySettings(fragment.requireActivity())
            // Code 2 is attached to rowOne and opens one of two help pages, chosen by
            // LanguageManager.isChinese().
            2 ->
                WidgetHelper.openLink(
                    fragment.getRootContext(),
                    if (LanguageManager.isChinese()) {
                        "https://post.vendor.example/%E5%A2%9E%E5%BC%BA%E6%A8%A1%E5%BC%8F%E6%B7%BB%E5%8A%A0%E6%95%99%E7%A8%8B/"
                    } else {
                        "https://post.vendor.example/accessibility/"
                    },
                )
            3 -> WidgetHelper.openUrl(fragment.getRootContext(), "https://discord.gg/example")
            // Code 4 restores a saved PhotoWidgetData: its image paths, title, subtitle and audio
            // replace the current ones. A null value only refreshes the preview from the current
            // selection.
            4 -> {
                val item = value as PhotoWidgetData?
                if (item != null) {
                    // The list is cleared first so it ends up holding exactly the item's paths,
                    // with no entries left from an earlier selection.
                    fragment.selectedItems.clear()
                    fragment.selectedItems.addAll(item.imagePaths)
                    // This is null when imagePaths is empty, and the preview is then updated with
                    // null.
                    val first = item.imagePaths.firstOrNull()
                    fragment.binding.titleText.setText(item.velroZaTitle)
                    fragment.binding.hintText.setText(item.velroZaSubtitle)
                    fragment.selectedAudioId = item.audioPath
                    fragment.updateWidgetPreview(first)
                    fragment.showSelectedAudio()
                } else {
                    // The preview gets null here too when nothing has been selected yet.
                    fragment.updateWidgetPreview(fragment.selectedItems.firstOrNull())
                }
            }
            5 -> {
                // Code 5 is attached to captionText. The picker is launched only from the callback
                // given to the permission helper, never directly.
                PermissionDialogHelper.requestPhotoPermission(
                    fragment.getRootContext(),
                    { PhotoPickerLauncher(fragment, 2).invoke() },
                )
            }
            6 -> {
                // The dialog is handed over by reference so the callback can dismiss it later.
                val dialog = Ref.ObjectRef<Any?>()
                // element is filled in only after showDialogWithData returns, so SwitchLambda can
                // reach the dialog only after that. The two labels are passed in the order video,
                // audio.
                dialog.element = PermissionDialogHelper.showDialogWithData(
                    fragment.getRootContext(),
                    listOf(
                        fragment.getString(R.string.audio_photo_setting_select_video),
                        fragment.getString(R.string.audio_photo_setting_select_audio),
                    ),
                    fragment.getString(R.string.audio_photo_setting_select_dialog_title),
                    0f, SwitchLambda(24, fragment, dialog) as (Any?) -> Unit, 24,
                )
            }
            // Code 7 is attached to iconImage, which code 14 also sets to GONE.
            7 -> WidgetHelper.openQqGroupShare(fragment.getRootContext())
            // Code 8 is the failure callback that code 9 passes to the importer.
            8 -> ToastUtils.showToast(fragment.getRootContext().getString(R.string.text_import_fail))
            9 -> {
                // For code 9, a successful import response opens the download dialog. Missing
                // audio or photo URLs are passed as empty strings, and a null data is passed to
                // CallbackLambda unchanged.
                val response = value as VelroZaImportSuccessResponse
                if (response.success) {
                    val data = response.data
                    VelroZaImporter.showDialogToDownloadCanva(
                        fragment.getRootContext(),
                        data?.audioUrl.orEmpty(),
                        data?.photoUrl.orEmpty(),
                        CallbackLambda(5, fragment, data),
                        WidgetSettingsAction(fragment, 8),
                    )
                } else {
                    ToastUtils.showToast(fragment.getRootContext().getString(R.string.text_import_fail))
                }
            }
            10 -> {
                // Code 10 shows the share-or-import dialog with the flag true, and whatever the
                // dialog returns is forwarded to PhotoActionHandler.
                PermissionDialogHelper.showVelroZaShareOrImportDialog(
                    fragment.getRootContext(),
                    true,
                    value as VelroZaShareSuccessResponse,
                    { PhotoActionHandler(25)(it) },
                )
            }
            11 -> {
                // Code 11 needs a String value, which is appended after a full-width comma, for
                // example "<share fail text>，timeout".
                ToastUtils.showToast(
                    "${fragment.getRootContext().getString(R.string.text_share_fail)}，${value as String}",
                )
            }
            // Code 12 shows the same import-failure toast as code 8.
            12 -> ToastUtils.showToast(fragment.getRootContext().getString(R.string.text_import_fail))
            13 -> {
                val bundle = value as Bundle
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // For code 13 this widget_data parcelable is tried first, and the type and family
                // lookup below runs only when it is absent.
                fragment.exploreItem = bundle.getParcelable("widget_data")
                // The controller is created only while the fragment is added; otherwise it stays
                // unchanged.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Both fields default to -1 when the key is missing. Code 14 enables the preview
                // only for a position of 0 or more.
                fragment.requestCode = bundle.getInt("widget_id", -1)
                fragment.position = bundle.getInt("id", -1)
                if (fragment.exploreItem == null) {
                    val widgetType = bundle.getString("widget_type", "")
                    // A missing family falls back to "medium" for the repository lookup.
                    val widgetFamily = bundle.getString("widget_family", "medium")
                    fragment.exploreItem = ExploreRepository.getInstance()
                        .findItem(widgetType, widgetFamily, "")
                }
                if (fragment.requestCode != -1) {
                    // The flag is stored only when the Bundle carried a widget id.
                    AppSettings.putSetting("key_audio_photo_widget_new_update_tips_google_play", true)
                }
                // Code 14 checks whether contributionKey is empty to decide how the screen loads
                // its data.
                fragment.contributionKey = bundle.getString("redeem_key", "")
                fragment.contributionRef = bundle.getString("redeem_ref", "")
            }
            14 -> {
                val binding = value as SettingsScreenBinding
                // The insets listener goes on the fragment's own binding, not on the binding
                // passed in as the value.
                ViewCompat.setOnApplyWindowInsetsListener(fragment.binding.containerOne, WindowInsetsHandler(28))
                binding.toolbar.setNavigationOnClickListener(ClickDispatcher(fragment, 1))
                binding.rowTwo.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_FFD66B_ar50,
                        cornerRadius = 12f,
                    )
                binding.rowThree.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_FFD66B_ar50,
                        cornerRadius = 12f,
                    )
                binding.rowFour.visibility = View.GONE
                binding.rowFour.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_FFD66B_ar50,
                        cornerRadius = 12f,
                    )
                binding.subtitleText.takeIfMatches { SettingsValueSupplier(0).invoke() as Boolean }?.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.red,
                        R.color.white,
                        cornerRadius = Float.MAX_VALUE,
                        borderWidth = 2f,
                    )
                binding.iconImage.visibility = View.GONE
                binding.arrowImage.takeIfMatches { SettingsValueSupplier(1).invoke() as Boolean }?.setClickAction(WidgetSettingsAction(fragment, 3))
                binding.scrollView.background =
                    GlideImageEngine.createRoundedColorDrawable(20f, 0f, R.color.white)
                // Without an explore item, the name and description show as empty text.
                binding.errorText.text = fragment.exploreItem?.name ?: ""
                binding.valueText.text = fragment.exploreItem?.config?.description ?: ""
                binding.titleText.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_F8F8F8,
                        cornerRadius = 12f,
                    )
                binding.titleText.setClickAction(VelroZaClickHandler(3, binding, fragment))
                binding.hintText.background =
                    GlideImageEngine.createRoundedDrawable(
                        R.color.color_F8F8F8,
                        cornerRadius = 12f,
                    )
                binding.hintText.setClickAction(VelroZaClickHandler(4, binding, fragment))
                binding.captionText.setClickAction(WidgetSettingsAction(fragment, 5))
                binding.footerText.setClickAction(WidgetSettingsAction(fragment, 6))
                val data = fragment.exploreItem
                // position comes from the Bundle in code 13, so a missing "id" (-1) disables the
                // preview.
                val canShowPreview = fragment.position >= 0
                binding.composeView.setContent(
                    composableLambdaInstance(592535964, true, ExploreItemContent(
                        fragment,
                        data,
                        canShowPreview,
                        binding,
                    )) as @Composable () -> Unit
                )
                binding.iconImage.setClickAction(WidgetSettingsAction(fragment, 7))
                // The switch gets both a state listener and a separate click action; the click
                // action is code 0.
                binding.switchView.setOnStateChangedListener(AppHelper(1))
                binding.switchView.setClickAction(WidgetSettingsAction(fragment, 0))
                binding.headerLayout.setClickAction(WidgetSettingsAction(fragment, 1))
                binding.rowOne.setClickAction(WidgetSettingsAction(fragment, 2))
                // Each row gets its own VelroZaClickHandler variant; rowThree uses the constructor
                // without a code.
                binding.rowThree.setClickAction(VelroZaClickHandler(binding, fragment))
                binding.rowTwo.setClickAction(VelroZaClickHandler(1, binding, fragment))
                binding.rowFour.setClickAction(VelroZaClickHandler(2, binding, fragment))
                // With no contribution key the widget selection is loaded; otherwise the preview
                // defaults are loaded.
                if (fragment.contributionKey.isEmpty()) {
                    fragment.loadWidgetSelection()
                } else {
                    fragment.loadPreviewDefaults()
                }
            }
            else -> {
                // Any other code, including negative ones, treats the value as a single image path
                // and swaps in a new one-element selection list.
                val code = value as String
                fragment.selectedItems = arrayListOf(code)
                fragment.updateWidgetPreview(code)
            }
        }
    }
}
