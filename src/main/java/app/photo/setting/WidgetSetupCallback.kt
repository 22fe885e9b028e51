/*
 * Runs several callbacks for the watermark photo fragment through one Function1 class, choosing
 * the behavior by the action code given at construction. Action 0 applies a loaded photo, 1 reads
 * settings from a Bundle, 2 wires the save setting views, 3 requests photo permission, 4 opens a
 * web page, and any other code guards a save action behind a chosen photo. Action 2 creates
 * actions 3 and 4 itself as click actions, and it sets SaveButton as the Compose content. The
 * owner fragment's fields are the state these actions share.
 */
package app.photo.setting

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.core.view.ViewCompat
import app.birth.action.ExploreRepository
import app.data.store.PermissionDialogHelper
import app.invocation.BluetoothViewState
import app.music.detail.ClickDispatcher
import app.push.core.ToastUtils
import app.ui.binding.InterceptNestedBinding
import app.widget.data.WatermarkPhotoData
import app.widget4.AppUtils
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import ui.tutorial.StatusBarInsetsListener

class WidgetSetupCallback(private val owner: WatermarkWidgetFragment2,
    private val action: Int)
    : Function1<Any?, Any> {

    /**
     * The default branch returns a Boolean; every other action ends in Unit.
     */
    override fun invoke(o: Any?): Any {
        when (action) {
            0 -> {
                // A null photo keeps the current photoPath, so the watermark text is applied with
                // whichever path is now set.
                val photoData = o as WatermarkPhotoData?
                if (photoData != null) {
                    owner.photoPath = photoData.imagePath
                    owner.applyWatermarkText(owner.photoPath)
                } else {
                    owner.applyWatermarkText(owner.photoPath)
                }
                return Unit
            }
            1 -> {
                val bundle = o as Bundle
                bundle.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                val parcelable = bundle.getParcelable<ExploreItemData<*>>("widget_data")
                owner.exploreItem = parcelable
                // The controller is rebuilt only while the fragment is added; otherwise it keeps
                // its previous value.
                if (owner.isAdded) {
                    owner.controller = owner.createController()
                }
                // -1 marks an absent widget id or position. Action 2 treats position >= 0 as
                // editing an existing widget.
                owner.widgetId = bundle.getInt("widget_id", -1)
                owner.position = bundle.getInt("id", -1)
                // Fallback when the bundle carries no item: it is looked up by type and family.
                // For example, a bundle with only widget_type set yields findItem(type, "medium",
                // "").
                if (owner.exploreItem == null) {
                    owner.widgetType = bundle.getString("widget_type", "")
                    owner.widgetFamily = bundle.getString("widget_family", "medium")
                    owner.exploreItem = ExploreRepository.getInstance()
                        .findItem(owner.widgetType, owner.widgetFamily, "")
                }
                return Unit
            }
            2 -> {
                val binding = o as InterceptNestedBinding
                // The insets listener goes on the owner's own binding frame, not on the binding
                // passed in.
                ViewCompat.setOnApplyWindowInsetsListener(
                    owner.binding.frameLayout,
                    StatusBarInsetsListener()
                )
                binding.toolbar.setNavigationOnClickListener(ClickDispatcher(owner, 4))
                binding.interceptLayout.background = createRoundedColorDrawable(20.0f, 0.0f, R.color.white)
                val description = owner.exploreItem?.config?.description
                binding.label1.text = description ?: ""
                AppUtils.setClickAction(binding.label2, WidgetSetupCallback(owner, 3))
                AppUtils.setClickAction(binding.image, WidgetSetupCallback(owner, 4))
                val data = owner.exploreItem
                val isEdit = owner.position >= 0
                // data and isEdit are read once here, so later changes to exploreItem or position
                // reach the panel only if setContent runs again.
                binding.composeView.setContent {
                    SaveButton(owner, data, isEdit)
                }
                // Falls through to the final return Unit.
                owner.applyWatermarkText(owner.photoPath)
            }
            3 -> {
                PermissionDialogHelper.requestPhotoPermission(owner.requireContext(), BluetoothViewState(owner, 11)::invoke)
            }
            4 -> {
                WidgetHelper.openUrl(owner.requireContext(), "https://docs.example/watermark-photo-tutorial")
            }
            else -> {
                // An empty photoPath shows a toast, skips the action and returns false. With a
                // photo set, o is cast to a no-argument function, run, and true is returned.
                val isReady: Boolean
                if (owner.photoPath.length == 0) {
                    ToastUtils.show(R.string.toast_add_photo)
                    isReady = false
                } else {
                    isReady = true
                    (o as () -> Any?).invoke()
                }
                return isReady
            }
        }
        return Unit
    }
}

/**
 * The save panel at the bottom of the watermark photo setting page: the owner-first form of
 * [WatermarkPhotoSettingContent], which wraps the submit panel for [data] in its box. [isEdit]
 * tells the panel it edits an existing widget rather than adding one.
 */
@Composable
fun SaveButton(owner: WatermarkWidgetFragment2, data: ExploreItemData<*>?, isEdit: Boolean) {
    // Builds the content object and invokes it directly with the current composer and a
    // changed-flags value of 0.
    WatermarkPhotoSettingContent(owner, data, isEdit).invoke(currentComposer, 0)
}
