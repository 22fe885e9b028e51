/*
 * Runs one of many unrelated actions for a single-argument callback, picking the branch by the
 * integer kind fixed at construction. Each branch casts both the stored target and the incoming
 * argument to the types it expects, so a kind paired with the wrong target or argument fails with
 * a ClassCastException at that cast. Most branches act for their side effects and return Unit,
 * while kind 11 builds and returns a view model. Any kind without its own branch, such as 1, 2, 3
 * or 15, falls to the final branch, which treats the target as a ConvertErrorCallback.
 */
package app.ui.callback

import databinding.FragmentGalleryGuideBinding
import databinding.FragmentSmokingBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.bradalor.birth.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.belvinor.android.box.MainApplication
import io.belvinor.android.box.data.VelroZaShareSuccessResponse
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView
import io.belvinor.android.box.ui.vip.PurchaseWidgetActivity
import io.belvinor.android.box.ui.vip.widget.TrialVipDialogView
import io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity
import io.belvinor.android.box.ui.widget.ProfileTextInputLayout
import io.belvinor.android.box.util.widget.web.WebCameraCallbackActivity

import java.io.File
import java.io.IOException

import kotlinx.coroutines.flow.update

import pl.droidsonroids.gif.GifDrawable

import app.island.ViewVisibilityAnimatorListener as AnimatorEndListener

import app.util8.AppUtils as Animators

import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.birth.util.getDrawableRes
import app.widget4.AppSettings

import convert.ConvertErrorCallback

import app.ui.binding.EditProfileBinding
import app.ui.binding.tipsButton
import app.ui.binding.touchArea
import app.ui.binding.MagicIndicatorPagerBinding



import app.push.core.ToastUtils

import app.guide.UserGuideFragment
import app.guide.UserGuideItem
import app.guide.AssetVideoState

import app.pridero.ui.ThemeInstallIconItem

import input.TextCallback

import app.music.detail.ClickDispatcher as FragmentClickListener



import core.locator.Permission


import app.user.UserCallback

import app.data.result.ExploreItemViewModel



import app.photo.setting.WidgetSettingsAction as ShareSuccessCallback

import app.smoking.SmokingDetailScreen

import app.util5.StatusBarUtils

import support.TextWeights
import support.VideoStateCallback

import app.dispatch3.DispatchRunnable

import app.trend.TrendSettingHandler as ThemeModeViewModel

import app.desktop.theme.ThemeInstallViewModel

import app.setting.compose.WidgetSettingViewModel as ToggleViewModel

import app.calendar.lunar.DialogTouchListener as GifTouchListener

import androidx.core.view.updatePadding

// Runs one of several callbacks, chosen by kind, against the given target.
public class MultiActionCallback(public val target: Any, public val kind: Int) : (Any?) -> Any? {
    /**
     * The caller that chose the kind must also supply the argument type that branch reads. Kinds
     * 7, 8, 27 and 28 only forward the cast argument to the target's own invoke, and kinds 12 and
     * 14 call the target with no argument.
     */
    override fun invoke(p0: Any?): Any? {
        val self = this.target
        when (this.kind) {
            0 -> {
                val dialogView = self as ContributeTypeSelectDialogView
                val type = p0 as String
                dialogView.selectedType = type
                return Unit
            }
            4 -> {
                val toggleViewModel = self as ToggleViewModel
                val bool = p0 as Boolean
                toggleViewModel.canAddWidget.value = bool
                return Unit
            }
            5 -> {
                val fragment = self as SmokingDetailScreen
                val binding = p0 as FragmentSmokingBinding
                val requireActivity = fragment.requireActivity()
                // Status bar icons are set to the non-light style, and the toolbar is padded by
                // the status bar height so its content sits below the bar.
                StatusBarUtils.setLightStatusBarIcons(requireActivity, false)
                val toolbar = binding.toolbar
                toolbar.updatePadding(top = StatusBarUtils.getStatusBarHeight(fragment.rootContext))
                toolbar.setNavigationIcon(DeviceUtils.tintDrawable(getDrawableRes(fragment.rootContext, R.drawable.ic_navbar_back), -1))
                toolbar.setNavigationOnClickListener(FragmentClickListener(fragment, 5))
                // post queues the runnable on the root layout's message queue, so it runs after
                // this setup has returned rather than inside it.
                binding.rootLayout.post(DispatchRunnable(8, fragment, binding))
                // The alpha pulses from 0.2 to 1.0 and back over 1000 ms, and a repeat count of -1
                // repeats it without end. It is only stored on the fragment here, not started.
                val animator = ObjectAnimator.ofFloat(binding.image4, View.ALPHA, 0.2f, 1.0f, 0.2f)
                animator.setDuration(1000L)
                animator.setRepeatCount(-1)
                fragment.animator = animator
                // The tips badge is visible (0) while the "key_smoking_tips" setting is true, and
                // true is the default when the setting is unset. Otherwise it is gone (8).
                binding.image6.setVisibility(if (AppSettings.get(true, "key_smoking_tips")) 0 else 8)
                AppUtils.setClickAction(binding.tipsButton, PairActionCallback(5, fragment, binding))
                // The GIF is limited to one loop and stopped, so it stays still until touched. If
                // the image is not a GifDrawable, the touch listener receives null.
                val drawable = binding.gifImage.drawable
                val gifDrawable = drawable as? GifDrawable
                if (gifDrawable != null) {
                    gifDrawable.setLoopCount(1)
                    gifDrawable.stop()
                }
                binding.touchArea.setOnTouchListener(GifTouchListener(fragment, binding, 1, gifDrawable))
                return Unit
            }
            6 -> {
                val menuView = (self as EditProfileBinding).topMenuView
                val animatorSet = AnimatorSet()
                // The menu scales to 1.0 and fades from 0.5 to 1.0 at the same time, decelerating
                // over 300 ms.
                animatorSet.playTogether(Animators.scaleAnimatorSet(menuView, 1.0f, 1.0f), Animators.alphaAnimator(0.5f, 1.0f, menuView))
                animatorSet.setInterpolator(DecelerateInterpolator())
                animatorSet.setDuration(300L)
                animatorSet.addListener(AnimatorEndListener(menuView, 3))
                animatorSet.start()
                return Unit
            }
            7 -> {
                (self as UserCallback).invoke(p0 as User)
                return Unit
            }
            8 -> {
                (self as PairActionCallback).invoke(p0 as User)
                return Unit
            }
            9 -> {
                val themeModeViewModel = self as ThemeModeViewModel
                val intValue = p0 as Int
                // Only 0 maps to "light", so for example 1 or 2 both give "dark".
                themeModeViewModel.styleState.value = if (intValue == 0) "light" else "dark"
                return Unit
            }
            10 -> {
                val overlayBinding = self as MagicIndicatorPagerBinding
                val booleanValue = p0 as Boolean
                // Only alpha is animated, to fully opaque or fully transparent. The view's
                // visibility is left unchanged, so at alpha 0 it still takes up layout space.
                if (booleanValue) {
                    overlayBinding.layout2.animate().alpha(1.0f).start()
                } else {
                    overlayBinding.layout2.animate().alpha(0.0f).start()
                }
                return Unit
            }
            11 -> {
                val purchaseWidgetActivity = self as PurchaseWidgetActivity
                val creationExtras = p0 as CreationExtras
                // The !! throws when the launching intent has no "widget_data" extra. This is the
                // only branch that returns something other than Unit.
                val extra = purchaseWidgetActivity.intent.getParcelableExtra<ExploreItemData<*>>("widget_data")!!
                return ExploreItemViewModel(extra)
            }
            12 -> {
                val dialogView = this.target
                (dialogView as TrialVipDialogView).ivCloseClickListener.invoke()
                return Unit
            }
            13 -> {
                val themeReplaceIconActivity = self as ThemeReplaceIconActivity
                val item = p0 as ThemeInstallIconItem
                val viewModel = themeReplaceIconActivity.pickerLazy.value as ThemeInstallViewModel
                val icons = viewModel.installStep
                // Each entry whose id equals the picked item's id is replaced by that item, and
                // others are kept in order. For example, ids [1, 2, 3] with an item of id 2 give
                // [1, item, 3]. With no match, the contents are unchanged, and the activity
                // finishes in either case.
                icons.update {
                    icons.value.map { icon ->
                        if (icon.id == item.id) item else icon
                    }
                }
                themeReplaceIconActivity.finish()
                return Unit
            }
            14 -> {
                val callback = this.target
                (callback as Function0<*>).invoke()
                return Unit
            }
            16 -> {
                val profileTextInputLayout = self as ProfileTextInputLayout
                val view = p0 as View
                profileTextInputLayout.setTextAndSelection("")
                return Unit
            }
            17 -> {
                val bottomSheetDialog = self as BottomSheetDialog
                val view = p0 as View
                bottomSheetDialog.dismiss()
                return Unit
            }
            18 -> {
                val webActivity = self as WebCameraCallbackActivity
                val result = p0 as Permission
                if (result.granted) {
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    // resolveActivity returns null when no app handles image capture; then nothing
                    // is launched and the activity stays open.
                    if (intent.resolveActivity(webActivity.packageManager) != null) {
                        var contentUri: Uri? = null
                        // With scoped storage, the capture target is a new MediaStore row: in
                        // external images when storage state is "mounted", otherwise in internal
                        // images. Without scoped storage, a file from createImageFile is shared
                        // through the FileProvider authority packageName + ".fileprovider".
                        if (webActivity.isScopedStorageSupported) {
                            val state = Environment.getExternalStorageState()
                            if (state == "mounted") {
                                contentUri = webActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                            } else {
                                contentUri = webActivity.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
                            }
                        } else {
                            var file: File? = null
                            try {
                                file = webActivity.createImageFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                WebCameraCallbackActivity.filePathCallback?.onReceiveValue(arrayOf<Uri>())
                                webActivity.finish()
                            }
                            if (file != null) {
                                val absolutePath = file.absolutePath
                                contentUri = FileProvider.getUriForFile(webActivity, "${webActivity.packageName}.fileprovider", file)
                            }
                        }
                        // photoUri is stored even when null, before the camera is started, so the
                        // result handler can read the same URI the camera writes to.
                        webActivity.photoUri = contentUri
                        if (contentUri != null) {
                            // "output" is MediaStore.EXTRA_OUTPUT. Flags 1 and 2 grant read and
                            // write URI permission to the camera app, and the result comes back
                            // with request code 1.
                            intent.putExtra("output", contentUri)
                            intent.addFlags(1)
                            intent.addFlags(2)
                            webActivity.startActivityForResult(intent, 1)
                        }
                    }
                } else {
                    // When permission is denied, the web callback gets an empty result, a toast
                    // explains the camera permission, and the activity closes.
                    val valueCallback = WebCameraCallbackActivity.filePathCallback
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(arrayOf<Uri>())
                    }
                    ToastUtils.show(R.string.toast_camera_permission_tips)
                    webActivity.finish()
                }
                return Unit
            }
            21 -> {
                val application = self as MainApplication
                val componentClass = p0 as Class<*>
                // State 2 is COMPONENT_ENABLED_STATE_DISABLED and flag 1 is DONT_KILL_APP, so the
                // component is disabled without killing the app.
                application.packageManager.setComponentEnabledSetting(ComponentName(application, componentClass), 2, 1)
                return Unit
            }
            25 -> {
                val fragment = self as UserGuideFragment
                val binding = p0 as FragmentGalleryGuideBinding
                val imageView = binding.image
                val descriptionView = binding.label1
                // The !! throws when the fragment has no arguments. The index selects among at
                // most the first five guide items, so an index of 5, or one at or beyond the list
                // size, throws IndexOutOfBoundsException.
                val index = fragment.arguments?.getInt("index")!!
                val pages = UserGuideItem.ITEMS as List<UserGuideItem>
                val page = pages.take(5)[index]
                // The extra layout is shown only for the page equal to the first guide item.
                binding.layout.setVisibility(if (page == pages[0]) 0 else 8)
                val requireContext = fragment.requireContext()
                fragment.videoState = AssetVideoState(requireContext, page.previewAsset)
                binding.label2.setText(fragment.getString(page.titleRes))
                descriptionView.setText(fragment.getString(page.subtitleRes))
                // Style 1 is Typeface.BOLD, applied to the description unless bold text is
                // disabled.
                if (!TextWeights.isBoldDisabled()) {
                    descriptionView.setTypeface(null, 1)
                }
                // The page placeholder is set first, and page index 0 then overrides it with a
                // fixed illustration.
                imageView.setImageResource(page.placeholderRes)
                val isFirst = index == 0
                if (isFirst) {
                    imageView.setImageResource(R.drawable.ill_gallery_1)
                }
                val videoState = fragment.videoState
                // The playback callback gets the binding and whether this is the first page, and
                // the player view is bound only after the video state is created and stored on the
                // fragment.
                videoState.onPlaybackReady = VideoStateCallback(binding, isFirst, 4)
                binding.playerView.setPlayer(videoState.player)
                return Unit
            }
            27 -> {
                (self as ShareSuccessCallback).invoke(p0 as VelroZaShareSuccessResponse)
                return Unit
            }
            28 -> {
                val callback = this.target
                (callback as TextCallback).invoke(p0 as String)
                return Unit
            }
            else -> {
                // Reached by every kind not listed above; it reports a fixed conversion-failure
                // message to the target.
                val callback = this.target
                (callback as ConvertErrorCallback).invoke("视频转换失败")
                return Unit
            }
        }
    }
}
