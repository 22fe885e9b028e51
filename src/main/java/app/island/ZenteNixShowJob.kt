/*
 * Shows one island overlay and schedules its removal, all as a suspend extension on the
 * controller. Under the controller's lock it checks the stored island switch, whether the current
 * type is enabled, overlay permission and orientation. It then removes the current island, builds
 * a binding chosen by islandType and adds its root to a WindowManager. Finally it replaces the
 * controller's job with a coroutine in scope that animates and then removes the island after a
 * delay. The binding, windowManager and job fields are shared with the controller's other members.
 */
package app.island

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.TransitionDrawable
import android.provider.Settings
import android.view.WindowManager
import app.analytics.WidgetUtils
import app.widget4.AppSettings
import app.widget4.WidgetHelper
import app.push.core.ToastUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.NotificationData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * 组件：动态灵动岛显示Job
 * 描述：显示动态灵动岛的Job
 * 功能：负责显示动态灵动岛，并设置自动隐藏Job
 * 交互：与动态灵动岛控制器、动态灵动岛服务交互
 * Dynamic Island 显示
 */
private suspend fun ZenteNixController.originShowZenteNix(artistName: String?,
                                    songName :String?,
                                    coverUrl :String?,
                                    bpm :String?,
                                    pTime:Long,
                                    notificationMode:Int = 0,
                                    notificationItem:NotificationData? = null,
                                    headsetMode:Int=0){
    // The lock serialises the checks and view setup; the launched hide coroutine keeps running
    // after withLock returns and is not covered by it.
    lock.withLock {
        // The default is false, so the island stays hidden until the setting is stored as true;
        // the cast throws if a non-Boolean is stored under this key.
        val dynamicIsOpen =
            AppSettings.getSetting(false, "key_bluetooth_headset_dynamic_island_is_open") as Boolean
        if(!dynamicIsOpen) return
        if(!isTypeEnabled(islandType )) return
        // Permission is checked before removeIsland runs, so a missing permission leaves any
        // island already shown in place.
        if(!Settings.canDrawOverlays(appContext)){
            ToastUtils.show(appContext.getString(R.string.toast_system_alert_window_permision_tips))
            return
        }
        // 横屏时只显示通知类型
        if (appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && islandType != "dynamic_island_type_notification") {
            return
        }
        // 上报
        WidgetUtils.logEvent(2, "dynamic_island_alert_window_show") { }
        // With widget accessibility enabled, sharedWindowManager is used; otherwise the current
        // windowManager stays, and the next line falls back to the system service if it is still
        // null.
        windowManager = if(WidgetHelper.isWidgetAccessibilityEnabled(appContext)){
            sharedWindowManager
        }else{
            windowManager
        }
        if(windowManager == null) windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // The previous island is removed before binding is overwritten, so it is still reachable
        // here.
        removeIsland()
        val params = createLayoutParams()
        // Any islandType not matched below falls through to the battery view. The notification
        // type with a null notificationItem gives a null binding, so no view is added.
        val newBinding = when(islandType){
            "dynamic_island_type_notification" ->{
                notificationItem?.let { createNotificationView(this,appContext, it) }
            }
            "dynamic_island_type_bluetooth_headset" ->{
                createHeadsetView(this,appContext, headsetMode)
            }
            "dynamic_island_type_music" ->{
                createMusicView(
                    this,
                    appContext,
                    artistName,
                    songName,
                    coverUrl,
                    bpm,
                    pTime ,
                )
            }
            "dynamic_island_type_dot" ->{
                createDotView(this,appContext)
            }
            else ->{
                createBatteryView(this,appContext,notificationMode)
            }
        }
        binding=newBinding
        // A failing addView is only printed; binding keeps the new value either way.
        runCatching {
                newBinding?.root?.let {
                    windowManager?.addView( it, params)
                }
            }
            .onFailure { it.printStackTrace() }

        // Cancelling the previous job stops an older timer from removing the island just shown.
        job?.cancel()
        job = scope.launch {
            if(islandType == "dynamic_island_type_bluetooth_headset"){
                // Headset islands wait ISLAND_CONTENT_SHOW_INTERVAL minus 1000 ms, then slide the
                // battery or right icon and advance the switcher once if it is not flipping.
                delay(ISLAND_CONTENT_SHOW_INTERVAL-1000)
                binding?.let {
                    when(it){
                        is AppReleaseSingleMenuDrinkDailySaveThirdScreen -> {
                            it.battery.startAnimation(
                                objectAnimator(
                                    it.battery,
                                    dpToPx(appContext,200).toFloat()
                                )
                            )
                            if(!it.viewSwitcher.isFlipping){
                                it.viewSwitcher.showNext()

                            }
                        }
                        is AppReleaseRectangleModeLeftFrame -> {
                            it.ivRight.startAnimation(
                                objectAnimator(
                                    it.ivRight,
                                    dpToPx(appContext,160).toFloat()
                                )
                            )
                            if(!it.viewSwitcher.isFlipping){
                                it.tvRight.text = appContext.getString(R.string.bluetooth_headset_switch_mode_tips)
                                it.viewSwitcher.showNext()
                            }
                        }
                    }
                }
            }
            // Without a notch, rounding or vertical screen, the rectangular left and right layouts
            // are slid 49 dp in opposite directions.
            if(!configuration.hasNotch() && !configuration.isRounded  && !configuration.isVerticalScreen ){
                binding?.let {
                    if(it is AppReleaseRectangleModeRightDayEvent){
                        it.root.startAnimation(objectAnimator(it.root,-dpToPx(appContext,49).toFloat()))
                    }
                    if(it is AppReleaseRectangleModeLeftFrame){
                        it.root.startAnimation(objectAnimator(it.root,dpToPx(appContext,49).toFloat()))
                    }
                }
            }
            // For headset islands this delay adds to the earlier one, so removal starts
            // ISLAND_CONTENT_SHOW_INTERVAL − 1000 + ISLAND_AUTO_REMOVE_DELAY ms after launch.
            delay(ISLAND_AUTO_REMOVE_DELAY)
            if(configuration.hasNotch() || configuration.isRounded  || configuration.isVerticalScreen ){
                // 圆形
                binding?.let {
                    when(it){
                        is AppReleaseCircularMusicLiteMenuDrinkFive ->{
                            // The cast throws if the background is not a TransitionDrawable;
                            // removal comes 500 ms into the 1000 ms transition.
                            val drawable: TransitionDrawable = it.rlContainer.background as TransitionDrawable
                            drawable.startTransition(1000)
                            delay(500)
                            removeIsland()
                        }
                        else -> {
                            removeIsland()
                        }
                    }
                }

            }else{
                // 矩形
                binding?.let {
                    // Rectangular path: slide back, wait 500 ms, start the 1000 ms fade, wait 500
                    // ms, remove; about 1 s from timer to removal.
                    if(it is AppReleaseRectangleModeRightDayEvent){
                        // 首先显示右移动画
                        it.root.startAnimation(objectAnimator(it.root,-dpToPx(appContext,49).toFloat()))
                        delay(500)
                        val drawable: TransitionDrawable = it.rlContainer.background as TransitionDrawable
                        drawable.startTransition(1000)
                        delay(500)
                        removeIsland()
                    }else if(it is AppReleaseRectangleModeLeftFrame){
                        // 首先显示左移动画
                        it.root.startAnimation(objectAnimator(it.root,dpToPx(appContext,49).toFloat()))
                        delay(500)
                        val drawable: TransitionDrawable = it.root.background as TransitionDrawable
                        drawable.startTransition(1000)
                        delay(500)
                        removeIsland()
                    }else{
                        // 其他View 不动
                        val drawable: TransitionDrawable = it.root.background as TransitionDrawable
                        drawable.startTransition(1000)
                        delay(500)
                        removeIsland()
                    }
                }
            }
        }
    }
}
