/*
 * Builds one dialog that serves two modes chosen by share: sharing shows a read-only key taken
 * from response, importing shows an editable code field, and the title and confirm label switch to
 * match. Confirm hands a string to onSuccessListener and cancel calls ivCloseClickListener; both
 * listeners default to no-ops, so the caller sets them after construction.
 */
package io.belvinor.android.box.ui.photo.domain

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bradalor.birth.R
import com.bradalor.birth.databinding.ViewDialogVelroZaShareOrImportBinding
import dimens.dipIntToPx
import app.widget4.GlideImageEngine.Companion.createRoundedColorDrawable
import app.widget4.createRoundedDrawable
import app.widget4.setClickAction
import app.widget4.AppUtils
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import app.errors.takeIfVisible

@SuppressLint("ViewConstructor")
class VelroZaShareOrImportDialogView(
    context: Context,
    private val share: Boolean,
    response: VelroZaShareSuccessResponse?
) : ConstraintLayout(context, null, 0) {
    var ivCloseClickListener: () -> Unit = {}
    var onSuccessListener: (String) -> Unit = {}

    init {
        val binding =
            ViewDialogVelroZaShareOrImportBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.view_dialog_audio_photo_share_or_import, this)
            )
        // Bottom padding is set to 150dp in pixels, leaving the other three sides unchanged.
        context.dipIntToPx(150).let {
            setPadding(paddingLeft, paddingTop, paddingRight, it)
        }

        background = createRoundedColorDrawable(16F, 0F, R.color.white)

        binding.editCode.background = createRoundedDrawable(color = R.color.color_F2F2F2, radius = 12F)

        binding.tvContent.background = createRoundedDrawable(color = R.color.color_F8F8F8, radius = 10F)

        // Exactly one of the key text and the code input is visible, depending on share.
        binding.tvContent.visibility = if (share) View.VISIBLE else View.GONE
        binding.editCode.visibility = if (!share) View.VISIBLE else View.GONE

        binding.tvTitle.text = context.getString(
            if (share) {
                R.string.audio_photo_share_dialog_title
            } else {
                R.string.audio_photo_import_dialog_title
            }
        )

        binding.tvConfirm.text = context.getString(
            if (share) {
                R.string.audio_photo_share_dialog_confirm
            } else {
                R.string.audio_photo_import_dialog_confirm
            }
        )

        // Shows an empty string when response or its key is null.
        binding.tvContent.text = response?.key.orEmpty()

        // takeIfVisible is given a check that ivJoinGroup is visible while the view is built; when
        // it yields null the safe call leaves the icon without a click action, otherwise a tap
        // opens a fixed web page with ACTION_VIEW.
        binding.ivJoinGroup.takeIfVisible { binding.ivJoinGroup.visibility == View.VISIBLE }?.setClickAction {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/join"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        binding.tvConfirm.background = createRoundedDrawable(color = R.color.color_FFD66B, radius = 12F)

        AppUtils.setTouchFeedback(binding.tvConfirm)
        binding.tvConfirm.setClickAction {
            // The branch follows response, not share: with a response the key is copied to the
            // clipboard as plain text and passed on, otherwise the import field's raw, untrimmed
            // text is passed.
            if (response != null) {
                val key = response.key.orEmpty()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, key))
                onSuccessListener(key)
            } else {
                onSuccessListener(binding.editCode.text.toString())
            }
        }

        binding.tvCancel.background =
            createRoundedDrawable(color = R.color.transparent, borderColor = R.color.light_brown, border = 1F, radius = 12F)
        AppUtils.setTouchFeedback(binding.tvCancel)
        binding.tvCancel.setClickAction {
            ivCloseClickListener()
        }
    }
}
