/*
 * Shows a screen that turns the lock-screen wallpaper service on and off. The on/off state is
 * stored in preferences, copied into hasOpenWallpaper in onCreate and shown by the apply button's
 * colour and label. A click asks for storage permission, checks that the clock feature is set up
 * and steps through any extra permission prompts. Then openDynamicWallpaperInternal binds the
 * service through WallpaperSwitch. When the wallpaper is already on, the same click unbinds it
 * instead.
 */
package com.bradalor.birth.lockscreen

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bradalor.birth.R
import com.bradalor.birth.baseactivity.BaseActionBarActivity
import com.bradalor.birth.preferences.MyPref_
import com.bradalor.birth.user.CBUserManager
import com.bradalor.birth.utils.RomUtil
import com.bradalor.birth.utils.TrackingUtil
import com.bradalor.birth.utils.ViewDecorator
import com.ralrero.birth.proto.ContentType
import com.ralrero.birth.proto.PageName

import io.belvinor.android.permission.IfPer
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip

import android.os.Build
import android.provider.Settings

import kotlin.math.cos
import kotlin.math.sin

@SuppressLint("CheckResult")
open class WallpaperSettingActivity : BaseActionBarActivity() {
    override fun getPageName(): PageName = PageName.CLOCK_WALLPAPER

    internal val pref: MyPref_ by lazy { MyPref_(this) }
    /**
     * In-memory copy of the stored flag. It decides whether a click opens or closes, and it
     * changes only through onWallpaperSettingChanged.
     */
    internal var hasOpenWallpaper = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_setting)

        supportActionBar?.apply {
            title = "时钟壁纸"
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setHomeAsUpIndicator(getDrawable(R.drawable.back_default)?.apply {
                setTint(Color.BLACK)
            })
        }

        hasOpenWallpaper = pref.hasOpenDynamicWallpaper().get()

        updateButtonStyle(hasOpenWallpaper)


        findViewById<ImageView>(R.id.ivTipFirst).apply {
            // The two icons use angles 180 degrees apart, so they bob in opposite directions. At
            // -45, cos is 0.71 and sin is -0.71, which is up-right because screen y grows
            // downward. At 135 the icon moves down-left.
            panTransformAnimateLoop(this, dip(5), -45)
        }

        findViewById<ImageView>(R.id.ivTipSecond).apply {
            panTransformAnimateLoop(this, dip(5), 90 + 45)
        }

        findViewById<Button>(R.id.btnApply).setOnClickListener {
            IfPer.with(this@WallpaperSettingActivity)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { permission ->
                        if (permission.granted) {
                            // The permission callback does nothing when permission is denied. A
                            // non-positive age means the clock feature is not set up, so the user
                            // gets a toast and the callback returns without changing anything.
                            if (CBUserManager.getInstance().userDeadAge <= 0) {
                                Toast.makeText(this@WallpaperSettingActivity, "未开启死之钟", Toast.LENGTH_SHORT).show()
                                return@subscribe
                            }

                            //如果服务没有打开
                            if (!hasOpenWallpaper) {
                                // Sets the bubble flag the first time the wallpaper is turned on.
                                // Once the flag is true, it is not written here again.
                                if (!pref.showBubble().get()) {
                                    pref.showBubble().put(true)
                                }
                                // On the ROMs checked here, the user must first confirm in the
                                // guide dialog that lock-screen display is allowed. That answer is
                                // stored, so the dialog is skipped on later clicks.
                                if (RomUtil.isXiaomi() || RomUtil.isMeizu()) {
                                    if (!pref.openMiuiOrFlymeLockPermission().get()) {
                                        showGuideWindow()
                                    } else {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(this@WallpaperSettingActivity)) {
                                            enableFloatWindowPermission()
                                        } else {
                                            openDynamicWallpaperInternal()
                                        }
                                    }
                                } else {
                                    // From Android 10 the overlay permission is needed. Without
                                    // it, the user is sent to grant it and the wallpaper stays off
                                    // until a later click.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(this@WallpaperSettingActivity)) {
                                        enableFloatWindowPermission()
                                    } else {
                                        openDynamicWallpaperInternal()
                                    }
                                }
                            } else {
                                //已经开启了
                                WallpaperSwitch.closeWallpaperService(this@WallpaperSettingActivity)
                                onWallpaperSettingChanged(false)
                                Toast.makeText(this@WallpaperSettingActivity, "锁屏壁纸关闭", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
            // Logged on every click, whatever the permission outcome, with the button label as
            // read when this line runs.
            TrackingUtil.trackClick(
                    PageName.CLOCK_WALLPAPER,
                    "clock_wallpapar_download_click",
                    buttonContent = (it as Button).text.toString()
            )
        }


        findViewById<TextView>(R.id.tvTip).apply {
            text = Html.fromHtml("<u>无法显示壁纸？<u/>")
        }

        findViewById<TextView>(R.id.tvTip).setOnClickListener {
            AlertDialog.Builder(this)
                    .setTitle("无法显示壁纸？")
                    .setMessage("由于系统限制，你可能需要在 \"手机管家\" 中允许生辰自启动才能体验此功能。\n手机管家 > 权限隐私 > 自启动管理 > 生辰 > 允许")
                    .setPositiveButton("知道了") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }
    }


    /**
     * The button is grey with the applied label when on and black with the apply label when off. A
     * 100dp radius rounds it into a pill.
     */
    private fun updateButtonStyle(isOpen: Boolean) {
        ViewDecorator
                .roundWithInt(color(if (isOpen) R.color.selected_gray else R.color.black))
                .radiusDp(100f)
                .into(findViewById<Button>(R.id.btnApply))

        findViewById<Button>(R.id.btnApply).text = if (isOpen) "已经应用" else "应用壁纸"
    }

    /**
     * Keeps the stored flag, the field and the button in step. Both the open path and the close
     * path end here.
     */
    internal fun onWallpaperSettingChanged(open: Boolean) {
        pref.hasOpenDynamicWallpaper().put(open)
        hasOpenWallpaper = open
        updateButtonStyle(open)
    }

    /**
     * Posting runs the setup later on the view's message queue rather than during onCreate. The
     * returned Boolean tells whether the runnable was queued.
     */
    private fun panTransformAnimateLoop(view: View, panDeltaDp: Int, degree: Int): Boolean {
        return view.post {
            val radians = Math.toRadians((degree % 360).toDouble())
            val transX = cos(radians).toFloat() * panDeltaDp
            val transY = sin(radians).toFloat() * panDeltaDp

            val translate = TranslateAnimation(0f, transX, 0f, transY)
            translate.duration = 500
            translate.repeatMode = Animation.REVERSE
            translate.repeatCount = Animation.INFINITE
            view.startAnimation(translate)
            view.animation = translate
        }
    }


    /**
     * The already-on button stores the confirmation and opens the wallpaper at once. The go-enable
     * button only opens settings, so the dialog returns on the next click.
     */
    internal fun showGuideWindow() {
        AlertDialog.Builder(this@WallpaperSettingActivity)
                .setTitle("权限提示")
                .setMessage("请手动开启锁屏显示权限\n\n系统设置 > 生辰 > 权限管理 > 锁屏显示 > 开启")
                .setNegativeButton("已经开启") { dialog, _ ->
                    pref.openMiuiOrFlymeLockPermission().put(true)
                    dialog?.dismiss()
                    openDynamicWallpaperInternal()
                }
                .setPositiveButton("前往开启") { dialog, _ ->
                    startSystemSetting()
                    dialog?.dismiss()
                }
                .show()
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun startSystemSetting() {
        // A vendor security app is tried on two ROMs only. Its launch intent is null when that app
        // is absent, and the code then falls back to this app's details page in system settings.
        var intent: Intent? = null
        if (RomUtil.isOppo()) {
            intent = packageManager?.getLaunchIntentForPackage("com.oppo.safe")
        } else if (RomUtil.isVivo()) {
            intent = packageManager?.getLaunchIntentForPackage("com.iqoo.secure")
        }

        if (intent == null) {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent is started only if some activity can handle it, so a missing settings screen
        // does nothing instead of throwing.
        intent.resolveActivity(packageManager)?.apply {
            startActivity(intent)
        }
    }

    /**
     * The flag is stored as on right after the bind is requested, without waiting for a connection
     * callback.
     */
    internal fun openDynamicWallpaperInternal() {
        WallpaperSwitch.openWallpaperService(this)
        Toast.makeText(this, "锁屏壁纸开启", Toast.LENGTH_SHORT).show()
        onWallpaperSettingChanged(true)
        TrackingUtil.trackEvent("wallpaper_used", "1", ContentType.WALLPAPER)
    }

    /**
     * Cancel only closes the dialog. The other button opens the overlay permission screen for this
     * package with request code 0x12.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    internal fun enableFloatWindowPermission() {
        AlertDialog.Builder(this@WallpaperSettingActivity)
                .setTitle("权限提示")
                .setMessage("Android 10 需要开启\"悬浮窗权限\"才能正常使用锁屏壁纸功能")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog?.dismiss()
                }
                .setPositiveButton("前往开启") { dialog, _ ->
                    dialog?.dismiss()
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, 0x12)
                }
                .show()
    }
}
