/*
 * Handles the watermark preview screen's actions through one callback type whose `kind` picks the
 * job. `WatermarkFragment` uses kind 3 to wire its four setting rows to kinds 0, 4, 5 and 6, and
 * uses kind 2 for its fallback bundle handling. Kind 1 receives the storage permission result from
 * `loadPhoto` and rebuilds the preview from the fragment's image path, author and model. The rows
 * start an image picker (0), a background job shown under a loading dialog (4), an author and
 * model editing bottom sheet (5), and the shared watermark edit dialog (any other kind).
 */
package app.photo.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.bundle.WatermarkDialogBundleHandler
import app.callback.CallbackLambda
import app.data.store.PermissionDialogHelper
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.carcontrol.UiCallbackDispatcher
import app.debug2.DialogDismisser
import app.editing.WatermarkAuthorCallback
import app.gallery.EditAuthorConfirmAction
import app.photo.setting.PhotoGalleryAction
import app.photo.setting.PhotoGalleryAction as BackgroundPermissionCallback
import app.photo.setting.PhotoPickResultListener
import app.common.showWatermarkEditDialog
import app.handlers.DefaultCloseHandler
import app.layout.WatermarkLayoutListener
import core.locator.Permissions
import app.prefs2.AppUtils
import io.reactivex.Observable
import io.reactivex.SingleSource
import java.io.File
import app.photo.setting.HeaderContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.setup.UnitActionInvoker as PanelDismisser
import app.widget.gif.PhotoActionHandler as StepFunction
import app.ui.binding.MultiViewBinding
import app.ui.binding.ScrollLinearBinding
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.DialogUtils
import app.widget4.GlideImageEngine
import com.bradalor.birth.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import io.belvinor.android.box.ui.photo.domain.WatermarkEditAuthorDialogView
import kotlin.Function1

class WatermarkDialogCallback(
    val fragment: WatermarkFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * `p1` is ignored by kinds 0 and 4 to 6. It must be a `Permissions` for kind 1, a `Bundle` for
     * kind 2 and a `ScrollLinearBinding` for kind 3.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // This opens an image-only gallery with the camera entry hidden, and the pick result
            // goes to `PhotoPickResultListener` kind 1.
            PictureSelector.create(fragment).openGallery(
                SelectMimeType.ofImage()
            ).isDisplayCamera(false).setImageEngine(DeviceUtils.lock).forResult(
                /* listener = */ PhotoPickResultListener(
                    fragment,
                    1
                )
            )
            Unit
        }

        1 -> {
            // The preview is rebuilt only when every requested permission was granted; a partial
            // grant takes the toast path.
            if ((p1 as Permissions).isAllGranted()) {
                val context = fragment.rootContext
                val imagePath = fragment.imagePath
                // `AppSettings.get` takes the default first and the key second. An empty stored
                // sign falls back to the bundled sign drawable, so `signOrIcon` is either a
                // resource id or a stored string.
                val sign = AppSettings.get(
                    /* value = */ "",
                    /* key = */ "key_water_photo_widget_sign"
                )
                val signOrIcon: Any = if (sign.isEmpty()) R.drawable.ic_watermark_photo_box_sign
                else sign
                val watermarkLayout = AppUtils.createWatermarkLayout(
                    context,
                    imagePath,
                    fragment.getAuthor(),
                    WatermarkFragment.getWatermarkModel(),
                    signOrIcon
                )

                with(fragment.binding) {
                    // Old children are removed first so the frame holds only the newest preview.
                    frameLayout.removeAllViews()
                    frameLayout.addOnLayoutChangeListener(WatermarkLayoutListener(fragment, 2))
                    frameLayout.addView(watermarkLayout)
                }
            } else {
                // Without album access, the user only gets a toast asking for permission to read
                // the album for the preview.
                app.push.core.ToastUtils.showToast("需要您的读取您的相册来设置预览")
            }
            Unit
        }

        2 -> {
            val bundle = p1 as Bundle
            // The bundle is passed on to `WatermarkDialogBundleHandler` kind 5.
            WatermarkDialogBundleHandler(fragment, 5).invoke(bundle)
            Unit
        }

        3 -> {
            val binding = p1 as ScrollLinearBinding
            // The preview is refreshed before the rows are wired. `layout4` starts the picker (0),
            // `layout1` the background job (4), `layout2` the author dialog (5), and `layout3` the
            // edit dialog (kind 6 falls to `else`).
            fragment.refreshWatermark()
            app.widget4.AppUtils.setClickAction(binding.layout4, WatermarkDialogCallback(fragment, 0))
            app.widget4.AppUtils.setClickAction(binding.layout1, WatermarkDialogCallback(fragment, 4))
            app.widget4.AppUtils.setClickAction(binding.layout2, WatermarkDialogCallback(fragment, 5))
            app.widget4.AppUtils.setClickAction(binding.layout3, WatermarkDialogCallback(fragment, 6))
            Unit
        }

        4 -> {
            // The loading dialog stays up until `doFinally` dismisses it, whether the stream
            // completes, fails or is disposed.
            val loadingDialog = DialogUtils.showLoadingDialog(context = fragment.rootContext)
            val source = Observable.create(HeaderContent(fragment, 3))
                .subscribeOn(Schedulers.io())
            // Each emitted item is mapped to a `File` single on the io thread. Results and errors
            // are then handled on the main thread.
            val mapped = source.flatMapSingle { StepFunction(12).invoke(it) as SingleSource<File> }
                .observeOn(AndroidSchedulers.mainThread())
            mapped.doOnNext(HeaderContent(StepFunction(13), 5)).doOnError(HeaderContent(StepFunction(14), 1))
                .doFinally(DialogDismisser(loadingDialog, 1))
                .subscribe({ }, { })
            Unit
        }

        5 -> {
            val context = fragment.rootContext
            val authorText = fragment.getAuthor()
            val watermarkModel = WatermarkFragment.getWatermarkModel()
            // The confirm callback is made first, but it is only joined with the dialog once the
            // panel exists.
            val confirm = WatermarkAuthorCallback(fragment, 9)
            val content = WatermarkEditAuthorDialogView(
                context,
                null,
                0
            )
            // Because `content` is passed as the root, the layout's views are attached inside the
            // dialog view.
            LayoutInflater.from(context).inflate(
                R.layout.view_dialog_wartermark_edit_author, content
            )
            // Each required child view must exist in the inflated layout.
            val editAuthor = ViewBindings.findChildViewById<EditText>(content, R.id.editAuthor)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(content.resources.getResourceName(R.id.editAuthor))
                )
            val editModel = ViewBindings.findChildViewById<EditText>(content, R.id.editModel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(content.resources.getResourceName(R.id.editModel))
                )
            val ivClose = ViewBindings.findChildViewById<ImageView>(content, R.id.ivClose)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(content.resources.getResourceName(R.id.ivClose))
                )
            val tvConfirm = ViewBindings.findChildViewById<TextView>(content, R.id.tvConfirm)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(content.resources.getResourceName(R.id.tvConfirm))
                )
            // The title is only checked for presence; it is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(content, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(content.resources.getResourceName(R.id.tvTitle))
                )
            val binding = MultiViewBinding(content, editAuthor, editModel, ivClose, tvConfirm)
            // These first listeners are replaced once the panel exists.
            content.confirmClickListener = DefaultConfirmHandler(8)
            content.closeClickListener = DefaultCloseHandler(11)
            content.setBackground(
                GlideImageEngine.createRoundedColorDrawable(
                    cornerRadius = 16.0F,
                    borderWidth = 0.0F,
                    color = R.color.white
                )
            )
            // The close icon runs `AuthorDialogCloseAction` on the dialog view.
            app.widget4.AppUtils.setClickAction(ivClose, AuthorDialogCloseAction(content, 1))
            // Both fields start with the current values from `getAuthor()` and
            // `getWatermarkModel()`.
            editAuthor.setText(authorText)
            editAuthor.setBackground(
                GlideImageEngine.createRoundedDrawable(
                    color = R.color.white,
                    strokeColor = R.color.color_EFEFEF,
                    cornerRadius = 12.0F,
                    borderWidth = 1.0F
                )
            )
            editModel.setText(watermarkModel)
            editModel.setBackground(
                GlideImageEngine.createRoundedDrawable(
                    color = R.color.white,
                    strokeColor = R.color.color_EFEFEF,
                    cornerRadius = 12.0F,
                    borderWidth = 1.0F
                )
            )
            tvConfirm.setBackground(
                GlideImageEngine.createRoundedDrawable(
                    color = R.color.box_brown,
                    strokeColor = 0,
                    cornerRadius = 12.0F,
                    borderWidth = 0.0F
                )
            )
            // The confirm button gets both the dialog view and the binding, so the action can read
            // the two edited fields.
            app.widget4.AppUtils.setClickAction(tvConfirm, EditAuthorConfirmAction(1, content, binding))
            val specs = DialogHolder()
            specs.title = ""
            specs.items = ArrayList<Any?>()
            specs.subtitle = ""
            specs.listener = UiCallbackDispatcher(24)
            specs.scaleX = 16.0F
            specs.enabled = true
            // The bottom sheet shows `content` as its body.
            specs.view = content
            val dialog = BottomSheetPanel(context, specs)
            // Confirm now runs `WatermarkAuthorCallback` together with the dialog, and close
            // dismisses the panel.
            content.confirmClickListener = CallbackLambda(7, confirm, dialog)
            content.closeClickListener = PanelDismisser(dialog, 5)
            dialog.show()
            Unit
        }

        else -> {
            // Both callbacks are `PhotoGalleryAction` instances, imported here under the
            // `BackgroundPermissionCallback` alias, with kinds 0 and 1.
            showWatermarkEditDialog(
                fragment.rootContext,
                BackgroundPermissionCallback(fragment, 0),
                BackgroundPermissionCallback(fragment, 1)
            )
            Unit
        }
    }
}
