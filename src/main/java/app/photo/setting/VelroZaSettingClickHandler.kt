/*
 * Dispatches the contribution screen's callbacks and clicks on actionId. Kind 2 sets up the
 * screen: the toolbar, the texts, a grey confirm button, two binders that report picks through
 * VelroZaListHandler, and click handlers of kinds 4 and 5, then calls refreshWidgets. Kind 3 reads
 * the page arguments, and kind 4 opens a new setting page for a small audio-photo widget. The else
 * branch, which the confirm button reaches as kind 5, contributes the picked draft. Kinds 0 and 1
 * report the contribution result.
 */
package app.photo.setting

import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallpaper2.runIfLoggedIn
import app.ui.binding.CommonWidgetBinding
import androidx.core.os.bundleOf
import app.music.detail.ClickDispatcher
import com.bradalor.birth.R
import app.charging.compose.ActionDispatcher
import app.base.WidgetCallbacks
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import app.navigation.CommonUtils
import androidx.core.content.ContextCompat
import app.push.core.ToastUtils
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.GlideImageEngine

class VelroZaSettingClickHandler(val fragment: CommonWidgetFragment, val actionId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionId) {
            // On success a toast is shown, then the hosting activity closes.
            0 -> {
                val response = p1 as VelroZaShareSuccessResponse
                ToastUtils.showNormal(fragment.getString(R.string.text_contribute_success))
                fragment.closeActivity()
            }
            1 -> {
                // On failure the server message is appended to the localised fail text.
                val message = p1 as String
                ToastUtils.showError("${fragment.getString(R.string.text_contribute_fail)}\uFF0C" + message)
            }
            2 -> {
                val audioBinding = p1 as CommonWidgetBinding
                val toolbar = audioBinding.toolbar
                toolbar.navigationIcon = DeviceUtils.tintDrawable(ContextCompat.getDrawable(fragment.rootContext, R.drawable.ic_navbar_back)!!, Color.BLACK)
                toolbar.setNavigationOnClickListener(ClickDispatcher(fragment, 2))
                audioBinding.toolbarTitleText.text = fragment.getString(R.string.audio_widget_contribute_title)
                val createTextView = audioBinding.goExploreText
                createTextView.text = fragment.getString(R.string.audio_widget_contribute_create)
                val confirmTextView = audioBinding.confirmText
                confirmTextView.text = fragment.getString(R.string.text_next_step)
                // Picks from the small binder report as list-handler kind 1, and picks from the
                // medium binder as kind 2.
                fragment.smallAdapter = CheckBoxItemBinder("type_add", VelroZaListHandler(fragment, audioBinding, actionId = 1))
                fragment.mediumAdapter = CheckableItemDelegate("type_add", VelroZaListHandler(fragment, audioBinding, actionId = 2))
                // The button stays grey until the first pick, when the list handler turns it
                // yellow.
                confirmTextView.background = GlideImageEngine.createRoundedDrawable(R.color.color_E8E8E8, 0, 12.0f, 0.0f)
                AppUtils.setClickAction(createTextView, VelroZaSettingClickHandler(fragment, actionId = 4))
                AppUtils.setClickAction(confirmTextView, VelroZaSettingClickHandler(fragment, actionId = 5))
                audioBinding.recyclerView.layoutManager = LinearLayoutManager(fragment.rootContext)
                fragment.refreshWidgets()
            }
            3 -> {
                val bundle = p1 as Bundle
                val handler = WidgetCallbacks(fragment, 5)
                handler.invoke(bundle)
                // Missing keys default to an empty type and the small family; the list handler
                // also treats any unknown size as small.
                fragment.type = bundle.getString("widget_type", "")
                fragment.size = bundle.getString("widget_family", "small")
            }
            4 -> {
                val context = fragment.rootContext
                // These extras are merged into the hub bundle, so the new page receives
                // fragment_hub plus the small audio-photo family and type.
                val extras = bundleOf("widget_family" to "small", "widget_type" to "audio-photo")
                val intent = Intent(context, FragHubActivity::class.java)
                val hubExtras = bundleOf("fragment_hub" to VelroZaSettingFragment::class.java)
                hubExtras.putAll(extras)
                CommonUtils.startActivityWithExtras(intent, hubExtras, intent, context, intent)
            }
            else -> {
                // With nothing picked yet the user gets a prompt; otherwise the contribution runs
                // only through runIfLoggedIn, with ActionDispatcher kind 14 carrying the draft.
                val draft = fragment.widgetAdapter
                if (draft == null) {
                    ToastUtils.showNormal(fragment.getString(R.string.text_please_select_widget))
                } else {
                    runIfLoggedIn(fragment.rootContext, ActionDispatcher(14, fragment, draft)::invoke)
                }
            }
        }
    }
}
