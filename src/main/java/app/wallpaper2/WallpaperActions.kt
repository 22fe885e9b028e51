/*
 * Runs the wallpaper screen's click handlers through one Function0 whose integer mode picks the
 * branch. Mode 2, the charging-animation path, acts only while the shared flag is false. If the
 * global setting is off, it sends the user to the charging tab. Otherwise it wraps a mode-1
 * instance in an ad prompt, and that instance wraps a mode-0 instance in a floating-window
 * permission request. Mode 0 tracks the click, sets the flag and applies the material on IO. Any
 * other mode launches SetWallpaperCoroutine on IO. The untyped fields hold different types per
 * mode, so each branch casts them.
 */
package app.wallpaper2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.WidgetUtils
import app.bundle.bundleOf
import app.data.store.PermissionDialogHelper
import app.push.core.ToastUtils
import app.widget4.AppSettings
import app.widget4.AppUtils
import coil.request.ImageRequest
import com.bradalor.birth.R
import io.belvinor.android.box.data.MaterialData
import io.belvinor.android.box.main.AgreementActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click actions of the wallpaper screen; [mode] selects the action
 * and how the untyped fields are read.
 */
internal class WallpaperActions private constructor(
    private val mode: Int,
    private val context: Context,
    private val state: Any,
    private val scope: CoroutineScope,
    private val data: Any,
    private val visibleState: Any
) : Function0<Unit> {
    /**
     * Builds the mode-2 instance; state is the flag that mode 2 checks and mode 0 sets to true.
     */
    constructor(
        context: Context,
        state: MutableState<Boolean>,
        scope: CoroutineScope,
        data: MaterialData,
        visibleState: MutableState<Boolean>,
    ) : this(2, context, state, scope, data, visibleState)

    /**
     * Takes the mode explicitly and uses the same field layout as mode 2; the chained mode-1 and
     * mode-0 instances are built through it.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        data: MaterialData,
        state: MutableState<Boolean>,
        visibleState: MutableState<Boolean>,
        mode: Int,
    ) : this(
        mode, context, state, scope, data, visibleState
    )

    /**
     * In this layout state holds the ImageRequest, data the click callback and visibleState the
     * download callback, matching the casts in the else branch.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        clickAction: (Any?) -> Unit,
        wallpaperRequest: ImageRequest,
        downloadAction: (Any?) -> Unit,
    ) : this(
        3, context, wallpaperRequest, scope, clickAction, downloadAction
    )

    override fun invoke() {
        when (this.mode) {
            0 -> {
                // Tracks the click, marks the state and applies the material in the background
                val contentActivity =
                    WidgetUtils.getTrackingActivity(context)
                val clickEventData = WallpaperTrackingAction(data as MaterialData, 3)

                if (contentActivity != null) {
                    WidgetUtils.trackEventWithPage(
                        "use_content_click",
                        contentActivity,
                        clickEventData
                    )
                }

                (state as MutableState<Boolean>).value = true
                // The flag is set before the launch, so it is already true when the background
                // work starts.
                val ioDispatcher = Dispatchers.IO

                val func = ApplyPictureCoroutine(data as MaterialData
                    , context, state as MutableState<Boolean>,
                    visibleState as MutableState<Boolean>)

                scope.launch(ioDispatcher) { func(this) }
            }

            1 -> {
                val func =
                    WallpaperActions(context, scope, data as MaterialData,
                        state as MutableState<Boolean>, visibleState as MutableState<Boolean>, 0
                    )

                // The mode-0 handler goes in as the callback; whether and when it runs is left to
                // PermissionDialogHelper.
                PermissionDialogHelper.requestFloatingWindowPermission(context, func)
            }

            2 -> {
                val isChargingEnabled = (state as MutableState<Boolean>).value

                // When the flag is already true, this mode does nothing.
                if (!isChargingEnabled) {
                    val isGlobalChargingEnabled = AppSettings.isLorlaZaActive()

                    if (!isGlobalChargingEnabled) {
                        val tipMessage =
                            context.getString(R.string.charging_need_global_open_tips)
                        ToastUtils.show(tipMessage)

                        // This key and value select the charging-animation tab of the page that is
                        // opened.
                        val navParams = bundleOf(
                            "home_main_tab_type" to "home_main_tab_type_charging_animation"
                        )
                        AppUtils.startPage(context, AgreementActivity::class, navParams)
                    } else {
                        val func = WallpaperActions(
                            context,
                            scope,
                            data as MaterialData,
                            state as MutableState<Boolean>,
                            visibleState as MutableState<Boolean>,
                            1
                        )


                        // The mode-1 handler goes in as the callback, so the permission step can
                        // only follow the ad step.
                        PermissionDialogHelper.showWidgetAdIfEnabled(context, "charging_animation", "", func)
                    }
                }
            }

            else -> {
                val ioDispatcher = Dispatchers.IO

                // Fields are cast back from the mode-3 layout: data to the click callback, state
                // to the request and visibleState to the download callback.
                val func = SetWallpaperCoroutine(
                    context, data as (Any?) -> Unit, state as ImageRequest, visibleState as (Any?) -> Unit
                )

                scope.launch(ioDispatcher) { func.run() }
            }
        }
    }
}
