/*
 * Runs one deferred UI or I/O task chosen by an integer task type, with an untyped target and
 * payload that the matching branch casts to the types it expects. Each branch casts both fields
 * before doing anything, so a mismatched or null pair fails when run is called, not when the
 * object is built. The branches show the home operate popup, adjust tabs, guidelines, margins and
 * sizes from measured view heights, launch activities or return results, make an Alipay call whose
 * result is posted as a Message, dispatch hybrid web actions decoded from JSON, and send on
 * engine.io sockets. Any task type without its own branch falls through to the tutorial-item
 * callback.
 */
package app.dispatch3

import app.album.publish.AlbumLoginFragment
import app.album.publish.AlbumPublishFragment
import app.album.publish.AlbumPublishViewModel
import pay.alipay.AliPayChannel
import app.analytics.WidgetUtils
import app.ui.binding.GifImageBinding
import app.ui.binding.LoginFormBinding
import app.ui.binding.MusicPlayerBinding2
import app.ui.binding.PagerHeaderBinding
import app.ui.binding.SelectionPageBinding
import app.ui.binding.SelectorDialogBinding
import app.ui.binding.SettingsBinding
import app.ui.binding.ToolbarGridBinding
import app.bundle.BaseHelper
import androidx.core.os.bundleOf
import org.greenrobot.eventbus.EventBus
import app.bootstrap.ValueProvider as DialogCallback
import callbacks.TrackInfoCallback
import click.ClickAction
import io.socket.engineio.parser.Packet
import app.debug2.DispatchingLambda
import app.debug2.ThunkAction
import app.push.core.BuildFlags
import app.dialog.BottomSheetPanel
import app.dialog.DialogHolder
import app.widget.config.NormalWidgetEditFragment
import app.enums.AnalyticsEvents as Events
import app.widget.gif.PhotoViewModel
import app.birth.action.ActionHandler as ImageLoadCallback
import app.carcontrol.UiCallbackDispatcher as SimpleLambda
import app.links.TutorialItem
import app.handlers.DefaultCloseHandler as DefaultClickAction
import app.lyric.view.LyricLayoutListener
import app.music.detail.IpodMusicPlayDetailFragment
import app.navigation.CommonUtils
import app.music.notification.TrackEventAction
import app.setup.UnitActionInvoker as PanelAction
import app.prefs2.AppUtils as PrefsAppUtils
import app.accessibility.ActionRunner
import app.explore.search.MaterialSearchFragment
import app.settings.AdvancedSettingsFragment
import app.smoking.SmokingCountdownTimer
import app.smoking.SmokingDetailScreen
import app.drink.SwitchRunnable
import app.fragment3.TimeSettingFragment
import app.track.EventReporter
import io.socket.engineio.client.Socket as SocketTransport
import io.socket.engineio.client.Transport as SocketWriter
import ui.tutorial.WidgetAddTutorialAdapter
import app.widget4.GlideImageEngine
import app.widget4.LambdaDispatcher
import app.widget4.AppUtils as ViewHelper
import app.widget4.WidgetHelper
import io.socket.engineio.client.Transport as UpgradeFrame
import app.errors.updateMarginPartial
import app.errors.updateSize
import app.errors.updateSizePartial
import app.vip.ui2.VipFragment
import app.web.BaseHybridHost
import app.web.GsonHolder
import app.widget.CountBox
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.HomeOperateDialogInfo
import io.belvinor.android.box.ui.dialog.HomeOperateDialogView
import io.belvinor.android.box.view.videotrim.VideoTrimmerView
import io.belvinor.android.pay.ali.AliPayInfo
import io.belvinor.android.webview.hybrid.method.HybridAction
import com.alipay.sdk.app.PayTask
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout
import com.lihang.ShadowLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBindings
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Arrays
import java.util.Locale
import java.util.Timer
import java.util.logging.Level
import kotlin.jvm.internal.Ref

/**
 * taskType selects the branch of run. target and payload are held as Any? and have meaning only in
 * that branch, so callers must pair each task type with the exact target and payload types its
 * branch casts to. All three are exposed as plain JVM fields.
 */
class DispatchRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        // Every branch casts target and payload first, so a null or wrong-typed value throws
        // before that branch has any side effect.
        when (taskType) {
            // Shows the home operate popup for an activity as a bottom sheet, or, for
            // aggregate-recommend info, opens its landing link and reports an event instead.
            0 -> {
                val activity = target as Activity
                val dialogInfo = payload as HomeOperateDialogInfo
                // Once the activity is finishing, nothing is shown, opened or tracked.
                if (activity.isFinishing) {
                    return
                }

                // Aggregate-recommend entries never build the dialog. The landing link is opened,
                // with an empty string passed when landingPage or its link is null, and the
                // pop_settings_view event is sent only when a tracking activity is found.
                if (dialogInfo.isAggRecommend()) {
                    val landingPage = dialogInfo.landingPage
                    val link = landingPage?.link
                    WidgetHelper.openLink(activity, link ?: "")

                    val trackPage = WidgetUtils.getTrackingActivity(activity)
                    if (trackPage != null) {
                        val reporter = EventReporter(trackPage, null, TrackEventAction("pop_settings_view", 5))
                        reporter.contentInfoInit = TrackInfoCallback(dialogInfo, 4)
                        reporter.sendEvent()
                    }
                    return
                }

                // Cleared before the dialog is built. The dismiss action created on the next line
                // runs only later, when the sheet is dismissed.
                HomePopupCallbacks.foregroundEnabled = false
                val dismissAction = DialogCallback(13)
                // The custom view is passed as the inflate root, so the layout's children attach
                // to it and it becomes the root of the binding below.
                val view = HomeOperateDialogView(activity, null, 0)
                LayoutInflater.from(activity).inflate(R.layout.view_dialog_home_operate, view)

                // Binds the inflated children; the id of the first missing one is reported.
                var missingId = R.id.ivClose
                // Example of the chain: if ivClose, ivMediumImage and ivSmallImage are found but
                // layBottom is not, missingId holds R.id.layBottom when control drops out to the
                // throw.
                val ivClose = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.ivMediumImage
                    val ivMediumImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMediumImage)
                    if (ivMediumImage != null) {
                        missingId = R.id.ivSmallImage
                        val ivSmallImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSmallImage)
                        if (ivSmallImage != null) {
                            missingId = R.id.layBottom
                            val layBottom = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layBottom)
                            if (layBottom != null) {
                                missingId = R.id.layMedium
                                val layMedium = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.layMedium)
                                if (layMedium != null) {
                                    missingId = R.id.laySmall
                                    val laySmall = ViewBindings.findChildViewById<ShadowLayout>(view, R.id.laySmall)
                                    if (laySmall != null) {
                                        missingId = R.id.tvConfirm
                                        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm)
                                        if (tvConfirm != null) {
                                            missingId = R.id.tvContent
                                            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
                                            if (tvContent != null) {
                                                missingId = R.id.tvWidgetName
                                                val tvWidgetName =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvWidgetName)
                                                if (tvWidgetName != null) {
                                                    val operateDialogBinding = SelectorDialogBinding(
                                                        view,
                                                        ivClose,
                                                        ivMediumImage,
                                                        ivSmallImage,
                                                        layBottom,
                                                        layMedium,
                                                        laySmall,
                                                        tvConfirm,
                                                        tvContent,
                                                        tvWidgetName
                                                    )
                                                    val bottomLayout: View = layBottom
                                                    // Placeholder listeners are installed before the
                                                    // sheet exists. They are replaced further down once
                                                    // the BottomSheetPanel has been created.
                                                    view.confirmClickListener = DefaultClickAction(5)
                                                    view.closeClickListener = DefaultClickAction(5)

                                                    // The whole dialog view gets a rounded white
                                                    // background, and the bottom bar gets a separate
                                                    // rounded yellow background.
                                                    view.background = GlideImageEngine.createRoundedColorDrawable(
                                                        16f,
                                                        0f,
                                                        R.color.white
                                                    )
                                                    bottomLayout.background = GlideImageEngine.createRoundedDrawable(
                                                        R.color.box_yellow,
                                                        0,
                                                        12f,
                                                        0f
                                                    )

                                                    // Only one of the small and medium layouts is
                                                    // visible, as chosen by isSmallWidgetType, and the
                                                    // image is loaded only into the ImageView of the
                                                    // visible layout.
                                                    laySmall.visibility =
                                                        if (dialogInfo.isSmallWidgetType()) View.VISIBLE else View.GONE
                                                    layMedium.visibility =
                                                        if (!dialogInfo.isSmallWidgetType()) View.VISIBLE else View.GONE

                                                    if (dialogInfo.isSmallWidgetType()) {
                                                        PrefsAppUtils.loadImage(
                                                            ivSmallImage,
                                                            dialogInfo.imageLink,
                                                            ImageLoadCallback(activity, 13)
                                                        )
                                                    } else {
                                                        // On the medium path, a runnable is also posted to
                                                        // tvConfirm's message queue. It carries the binding,
                                                        // the view and the activity and runs after this
                                                        // branch returns.
                                                        PrefsAppUtils.setLogTag(
                                                            null, ThunkAction(dialogInfo, 20)
                                                        )
                                                        PrefsAppUtils.loadImage(
                                                            ivMediumImage,
                                                            dialogInfo.imageLink,
                                                            SimpleLambda(29)
                                                        )
                                                        tvConfirm.post(
                                                            androidx.room.DispatchRunnable(
                                                                operateDialogBinding,
                                                                view,
                                                                9,
                                                                activity
                                                            )
                                                        )
                                                    }
                                                    // These texts are set before tracking because the
                                                    // view event below reads the title and content back
                                                    // from these TextViews.
                                                    tvWidgetName.text = dialogInfo.title
                                                    tvContent.text = dialogInfo.text
                                                    tvConfirm.text = dialogInfo.buttonText

                                                    // The close icon and the bottom bar get separate
                                                    // click actions. The bottom bar's action receives
                                                    // the view, activity, binding and dialog info
                                                    // together.
                                                    ViewHelper.setClickAction(
                                                        ivClose,
                                                        DispatchingLambda(view, 15)
                                                    )
                                                    ViewHelper.setClickAction(
                                                        bottomLayout,
                                                        ClickAction(
                                                            view,
                                                            activity,
                                                            operateDialogBinding,
                                                            dialogInfo,
                                                            8
                                                        )
                                                    )

                                                    // The view event is reported only when a tracking
                                                    // activity exists. The optional fields between the
                                                    // id and the page are passed as null.
                                                    val trackPage = WidgetUtils.getTrackingActivity(activity)
                                                    if (trackPage != null) {
                                                        Events.trackDialogView(
                                                            996,
                                                            tvWidgetName.text.toString(),
                                                            tvContent.text.toString(),
                                                            dialogInfo.type,
                                                            dialogInfo.id,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            null,
                                                            trackPage
                                                        )
                                                    }

                                                    // The holder hands the custom view to the sheet as
                                                    // its content, with an empty title, an empty
                                                    // subtitle and an empty item list.
                                                    val holder = DialogHolder()
                                                    holder.title = ""
                                                    holder.items = ArrayList<Any?>()
                                                    holder.subtitle = ""
                                                    holder.listener = SimpleLambda(24)
                                                    holder.scaleX = 16f
                                                    holder.view = view
                                                    holder.enabled = false
                                                    holder.cancelCallback = DialogCallback(3)
                                                    val dialog = BottomSheetPanel(activity, holder)
                                                    // Dismissing the sheet runs, through
                                                    // LambdaDispatcher, the dismiss action created
                                                    // before the view was inflated.
                                                    dialog.setDismissListener { LambdaDispatcher(dismissAction, 5).invoke() }
                                                    // Now that the dialog exists, confirm and close are
                                                    // rebound to actions that hold it, replacing the
                                                    // placeholder listeners set earlier.
                                                    view.confirmClickListener = PanelAction(dialog, 11)
                                                    view.closeClickListener = PanelAction(dialog, 12)
                                                    // The return after show is what keeps a complete
                                                    // binding from reaching the throw below.
                                                    dialog.show()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null. getResourceName turns
                // missingId into the resource's full name for the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Selects the tab at the index stored in the CountBox, then removes that box from the
            // EventBus sticky events so later subscribers do not receive it again.
            1 -> {
                val tabLayout = target as TabLayout
                val item = payload as CountBox
                PrefsAppUtils.setLogTag(
                    null, SwitchRunnable(item, 7)
                )
                tabLayout.selectTab(tabLayout.getTabAt(item.count))

                // The comparison and removal happen under the sticky events' lock, so they act as a
                // single step.
                EventBus.getDefault().removeStickyEvent(item)
            }
            2 -> {
                // Mirrors whether the system exempts this app's package from battery optimizations
                // into switch4. The state is read each time the task runs, so it reflects a change
                // made in system settings since the last run.
                val settingsFragment = target as AdvancedSettingsFragment
                val settingsBinding = payload as SettingsBinding
                val systemService = settingsFragment.rootContext.getSystemService(Context.POWER_SERVICE)
                val ignoringBatteryOptimizations =
                    (systemService as PowerManager).isIgnoringBatteryOptimizations(
                        BuildFlags.appPackageName()
                    )
                settingsBinding.switch4.isOpened = ignoringBatteryOptimizations
            }
            3 -> {
                // When the form layout is shorter than 300 dp, moves the guideline to 40% of the
                // parent.
                val binding = target as LoginFormBinding
                val fragment1 = payload as AlbumLoginFragment
                PrefsAppUtils.setLogTag(
                    null,
                    ActionRunner(
                        13,
                        binding,
                        fragment1
                    )
                )
                val formLayout = binding.formLayout
                val guideline = binding.guideline
                // Example: at density 3, the threshold is 900 px, so a form measured at 780 px
                // moves the guideline while one at 960 px leaves it alone.
                if (formLayout.height < BaseHelper.dipIntToPx(
                        fragment1.requireActivity(),
                        300
                    )
                ) {
                    // The layout params are assigned back to the guideline so that the new
                    // guidePercent is applied.
                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                    params.guidePercent = 0.4f
                    guideline.layoutParams = params
                }
            }
            4 -> run {
                // Starts FragHubActivity with AlbumPublishViewModel's class under fragment_hub and
                // with the photo path and a from-camera flag of true.
                val fragment = target as AlbumPublishFragment
                val facePhotoPath = payload as String
                val context = fragment.rootContext
                val requestData = bundleOf(
                    "album_image_path" to facePhotoPath,
                    "album_photo_is_from_camera" to true
                )
                val intent = Intent(context, FragHubActivity::class.java)
                val extras = bundleOf("fragment_hub" to AlbumPublishViewModel::class.java)
                // putAll merges the request keys into the same extras bundle, so the started
                // activity reads all three keys from one bundle.
                extras.putAll(requestData)
                CommonUtils.startActivityWithExtras(intent, extras, intent, context, intent)
            }
            5 -> run {
                // Resizes imageView from secondImageView's measured height minus 10 dp, passing
                // null for the other value and 1 as the last argument.
                val binding = target as SelectionPageBinding
                val fragment = payload as NormalWidgetEditFragment
                // Example: if secondImageView is 400 px high and 10 dp is 30 px, updateSizePartial
                // receives 370 as its second argument.
                binding.imageView.updateSizePartial(null, binding.secondImageView.height - BaseHelper.dipIntToPx(
                        fragment.requireActivity(),
                        10
                    ), 1)
            }
            6 -> run {
                // Restores the pager to the fragment's lastIndex, and falls back to page 0 when no
                // index is stored.
                val page = target as PagerHeaderBinding
                val fragment = payload as MaterialSearchFragment
                val viewPager = page.viewPager
                val lastIndex = fragment.lastIndex
                viewPager.currentItem = lastIndex ?: 0
            }
            7 -> run {
                val fragment = target as IpodMusicPlayDetailFragment
                val binding = payload as MusicPlayerBinding2
                // widthDiff is the screen width minus 120 dp. heightDiff is the screen height
                // minus 44 dp and minus the controls layout's current height.
                val widthDiff = BuildFlags.screenWidth() - BaseHelper.dipIntToPx(
                    fragment.rootContext,
                    120
                )
                val heightDiff = BuildFlags.screenHeight() - BaseHelper.dipIntToPx(
                    fragment.rootContext, 44
                ) - binding.controlsLayout.height
                // Only when the width leftover exceeds the height leftover is the excess added to
                // 20 dp on the first and third margin arguments of infoLayout. Example: widthDiff
                // 900, heightDiff 700 and 20 dp = 60 px give 260 for each.
                if (widthDiff > heightDiff) {
                    val infoLayout = binding.infoLayout
                    val diff = widthDiff - heightDiff
                    infoLayout.updateMarginPartial(BaseHelper.dipIntToPx(fragment.rootContext, 20) + diff, null, BaseHelper.dipIntToPx(fragment.rootContext, 20) + diff, 10)
                }
            }
            8 -> {
                // Stores image1's measured height as the fragment's offset, then starts a
                // countdown timer that is given the fragment, a fresh FloatRef and the binding.
                val fragment = target as SmokingDetailScreen
                val binding = payload as GifImageBinding
                fragment.offset = binding.image1.height.toFloat()
                val ref = Ref.FloatRef()
                // The value returned by start is kept on the fragment as its countDownTimer.
                fragment.countDownTimer =
                    SmokingCountdownTimer(fragment, ref, binding).start()
            }
            9 -> {
                val settingFragment = target as TimeSettingFragment
                // The cast to List<String> checks only that payload is a List, because generic
                // element types are not verified at run time.
                val selectedPhotos = payload as List<String>
                // Publishes the selected photos through the fragment's PhotoViewModel and then
                // closes. The cast throws if stateHolder.value holds any other type.
                val photoViewModel = settingFragment.stateHolder.value as PhotoViewModel
                photoViewModel.photos.value = selectedPhotos
                settingFragment.closeActivity()
            }
            10 -> {
                // Returns the chosen app name to the calling activity under result_string with
                // RESULT_OK. setResult is called before closeActivity.
                val fragment = target as TimeSettingFragment
                val selectedAppName = payload as String
                val data = Intent()
                data.putExtra("result_string", selectedAppName)
                fragment.requireActivity().setResult(Activity.RESULT_OK, data)
                fragment.closeActivity()
            }
            11 -> run {
                val vipFragment = target as VipFragment
                val binding = payload as ToolbarGridBinding
                // The whole branch is skipped once the fragment is no longer added, so
                // requireActivity below is reached only while an activity is attached.
                if (vipFragment.isAdded) {
                    val titleTextView = binding.label1
                    val imageAwardText = binding.image2
                    // True when label1's bottom edge is at or below image2's top edge. Example: a
                    // bottom of 500 against a top of 480 gives true.
                    val isSpaceEnough =
                        titleTextView.bottom >= imageAwardText.top
                    if (isSpaceEnough) {
                        // Both pending values shrink by 40 dp on every run in which the flag is
                        // true, so repeated runs keep subtracting from the values already stored
                        // on the fragment.
                        vipFragment.pendingIndex -= BaseHelper.dipIntToPx(
                            vipFragment.requireActivity(), 40
                        )
                        vipFragment.pendingCount -= BaseHelper.dipIntToPx(
                            vipFragment.requireActivity(), 40
                        )
                    }
                    // image2 is always resized, with the pending values reduced or unchanged. The
                    // layout listener is added only when they were reduced.
                    imageAwardText.updateSize(vipFragment.pendingIndex, vipFragment.pendingCount)
                    if (isSpaceEnough) {
                        imageAwardText.addOnLayoutChangeListener(
                            LyricLayoutListener(
                                1, vipFragment, binding
                            )
                        )
                    }
                }
            }
            12 -> {
                // Appends a frame thumbnail to the trimmer's adapter and refreshes the whole list.
                // With no adapter, the bitmap is not stored anywhere.
                val trimmerView = target as VideoTrimmerView
                val bitmap = payload as Bitmap
                val position = VideoTrimmerView.Companion
                Log.d("VideoTrimmerView", "run: addBitmaps ")
                val framesAdapter = trimmerView.framesAdapter
                if (framesAdapter != null) {
                    framesAdapter.thumbs.add(bitmap)
                    framesAdapter.notifyDataSetChanged()
                }
            }
            16 -> {
                // Calls payV2 with the order info and true. Whatever payV2 returns is put in obj
                // of a Message with what 5000 and sent to AliPayChannel.helper.
                val context = target as ComponentActivity
                val aliPayInfo = payload as AliPayInfo
                val result = PayTask(context).payV2(
                    aliPayInfo.orderInfo, true
                )
                val msg = Message()
                msg.what = 5000
                msg.obj = result
                AliPayChannel.helper.sendMessage(msg)
            }
            17 -> {
                // Logs the raw action string, decodes it into a HybridAction, and passes it to the
                // handler that the host registered under the action's type.
                val actionContent = target as String
                val host = payload as BaseHybridHost
                Log.i("IfWeb", actionContent)
                // runCatching turns any exception from Gson into null, so malformed input is
                // logged but otherwise ignored. An action type with no registered handler is
                // ignored as well.
                val action = runCatching {
                    GsonHolder.gson.fromJson(actionContent, HybridAction::class.java)
                }.getOrNull()
                if (action != null) {
                    host.handlers[action.type]?.handleAction(action)
                }
            }
            23 -> {
                (target as SocketTransport).send(payload as String)
            }
            24 -> {
                (target as SocketTransport).send(payload as ByteArray)
            }
            25 -> {
                // The cast to Array<UpgradeFrame> must match the array's runtime element type, or
                // it throws before the emit.
                val socketTransport = target as SocketTransport
                val frames = payload as Array<UpgradeFrame>
                // The event carries the first frame. An empty array throws before anything is
                // emitted.
                socketTransport.emit("upgrade", frames[0])
            }
            26 -> {
                // Hands the whole packet array to the transport's send in one call.
                val writer = target as SocketWriter
                val packets = payload as Array<Packet<*>>
                writer.send(packets)
            }
            else -> {
                // Task types without their own branch run here, including 13 to 15, 18 to 22,
                // numbers above 26 and negative numbers. Each runs the tutorial item's extra
                // callback with the adapter's context.
                val tutorialItem = target as TutorialItem
                val adapter = payload as WidgetAddTutorialAdapter
                tutorialItem.extraCallback.invoke(adapter.context)
            }
        }
    }
}
