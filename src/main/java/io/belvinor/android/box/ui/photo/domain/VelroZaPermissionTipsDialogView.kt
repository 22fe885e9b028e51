/*
 * Builds a permission-tips dialog entirely in its constructor: it inflates its layout into itself,
 * applies rounded backgrounds, and uses dialogType to choose a first-time or repeat variant for
 * the title, top tip and content link. Each tappable area opens a system settings screen with
 * FLAG_ACTIVITY_NEW_TASK, and both dismiss controls defer to ivCloseClickListener.
 */
package io.belvinor.android.box.ui.photo.domain

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bradalor.birth.R
import com.bradalor.birth.databinding.ViewDialogVelroZaPermissionTipsBinding
import dimens.dipIntToPx
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction

@SuppressLint("ViewConstructor")
class VelroZaPermissionTipsDialogView(
    context: Context,
    dialogType: Int
) : LinearLayout(context, null, 0) {

    /**
     * Shared by the no-longer-prompt text and the close icon; the default does nothing, so the
     * dialog stays open unless a caller assigns it.
     */
    var ivCloseClickListener: () -> Unit = {}

    /**
     * Example: dialogType 12 gives 12 and 8 = 8, so the repeat variant shows; dialogType 4 gives
     * 0, so the first-time variant shows.
     */
    init {
        // The dialog counts as the first prompt unless bit 8 of dialogType is set
        val firstTime = (dialogType and 8) == 0

        val binding =
            ViewDialogVelroZaPermissionTipsBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_dialog_audio_photo_permission_tips, this)
            )

        // Only the bottom padding becomes 30dp in pixels; the other sides keep their current
        // values.
        context.dipIntToPx(30).let { setPadding(paddingLeft, paddingTop, paddingRight, it) }
        orientation = VERTICAL
        background = createRoundedColorDrawable(16F, 0F, R.color.white)
        binding.layBackgroundDialog.background = createRoundedDrawable(R.color.background_gray, radius = 12F)
        binding.layAccessibility.background = createRoundedDrawable(R.color.background_gray, radius = 12F)

        binding.tvTitle.text =
            context.getString(
                if (firstTime) {
                    R.string.dialog_audio_photo_widget_permission_first_title
                } else {
                    R.string.dialog_audio_photo_widget_permission_title
                }
            )

        binding.tvContent.setClickAction {
            val action = if (firstTime) Settings.ACTION_ACCESSIBILITY_SETTINGS else Settings.ACTION_SETTINGS
            context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        binding.ivTopTips.visibility = if (firstTime) View.VISIBLE else View.GONE

        // Opens this app's own details page in system settings, addressed by a package URI built
        // from the context's package name.
        binding.layBackgroundDialog.setClickAction {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        binding.layAccessibility.setClickAction {
            context.startActivity(
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        binding.tvNoLongerPrompt.setClickAction {
            ivCloseClickListener()
        }

        binding.ivClose.setClickAction {
            ivCloseClickListener()
        }
    }
}
