/*
 * Fills an annual summary card, a ConstraintLayout inflated from one layout, with usage figures.
 * The constructor sets device details (chipset name and icon, phone model, ROM, operator, user
 * nickname), the gradient and font styling, and the text size of two labels. setData must be
 * called afterwards: it hands the app list to setAllApps, which fills the three top slots and
 * three horizontal icon rows and picks a featured music app, and then sets the remaining counters
 * and texts. The package lists used for that pick are initialised after the init block and are
 * read only by setAllApps.
 */
package io.belvinor.android.box.ui.obrenia

import app.obrenia.ui.AppIconItem
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BaseHelper
import com.bradalor.birth.R
import app.util2.AppUtils.Companion.normalizeChipsetName
import app.ui.binding.ObreNiaBinding
import app.widget4.ObreNiaData
import app.widget4.AppSettings
import app.widget4.AppUsageItem
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.flags.FeatureFlags
import imageloader.load
import io.belvinor.android.box.ui.folder.ui.app_selector.ApplicationData
import app.locale.LanguageManager
import kotlin.collections.first
import app.glide.binder.RoundedCornerBinder
import app.user.UserManager
import androidx.core.view.doOnLayout

@SuppressLint("SetTextI18n")
class ObreNiaCardView(context: Context) : ConstraintLayout(context, null, 0) {
    /**
     * inflate with this as root attaches the layout to the card and returns the card itself, so
     * the binding is bound to this view.
     */
    private val binding: ObreNiaBinding = ObreNiaBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_annual_summary_card, this)
    )

    /**
     * Shows the recommended app's icon with 4f rounded corners and a "Top1" label followed by its
     * name.
     */
    private fun setMyAnnualApp(recommendedApp: ApplicationData) {
        binding.icon1.load(recommendedApp.icon, RoundedCornerBinder(4f))
        binding.text13.text = "Top1".plus(" ").plus(recommendedApp.name)
    }

    private val appAdapterLeft = AppIconItem()
    private val appAdapterMiddle = AppIconItem()
    private val appAdapterRight = AppIconItem()

    /**
     * Each index from 0 to 2 maps to its own name, icon and time views, and indexes 3 and above
     * are ignored. A list of one item fills only the first slot and leaves the others with
     * whatever text they already had. When a package is not installed, NameNotFoundException is
     * caught and a bundled drawable is shown in its place.
     */
    private fun setTop3App(top3: List<AppUsageItem>) {
        top3.forEachIndexed { index, app ->
            when (index) {
                0 -> {
                    binding.text14.text = app.appName
                    binding.icon2.load(
                        try {
                            context.packageManager.getApplicationIcon(app.packageName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            context.resources.getDrawable(R.drawable.ill_box_main)
                        },
                        RoundedCornerBinder(4f)
                    )
                    binding.text15.text = formatHours(app.totalTime)
                }

                1 -> {
                    binding.text16.text = app.appName
                    binding.icon3.load(
                        try {
                            context.packageManager.getApplicationIcon(app.packageName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            context.resources.getDrawable(R.drawable.ill_box_main)
                        },
                        RoundedCornerBinder(4f)
                    )
                    binding.text17.text = formatHours(app.totalTime)
                }

                2 -> {
                    binding.text18.text = app.appName
                    binding.icon4.load(
                        try {
                            context.packageManager.getApplicationIcon(app.packageName)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            context.resources.getDrawable(R.drawable.ill_box_main)
                        },
                        RoundedCornerBinder(4f)
                    )
                    binding.text19.text = formatHours(app.totalTime)
                }
            }

        }
    }

    /**
     * Integer division truncates to whole hours, so 5,400,000 ms becomes "1" followed by the
     * localized hour word.
     */
    fun formatHours(totalTime: Long): String = "${totalTime / (1000 * 60 * 60)} ${
        context.getString(R.string.text_hour)
    }"

    private fun setDefeat(defeatPercent: String) {
        binding.text28.text = context.getString(R.string.summary_view_defeat_text, defeatPercent)
    }

    private fun setLatestTime(latestUseTime: String) {
        binding.text21.text = context.getString(R.string.summary_view_latest_text, latestUseTime)
    }

    private fun setUnlockCount(unlockCount: Int) {
        binding.text30.text =
            context.getString(R.string.summary_view_unlock_text, unlockCount.toString())
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes, shown in two views. For 5,430,000
     * ms: 5,430,000 / 3,600,000 = 1 hour, the remainder 1,830,000 / 60,000 = 30 minutes.
     */
    private fun setUseTotalTime(totalUseTime: Long) {
        val totalHours = totalUseTime / (60 * 60 * 1000)
        val remainingMillis = totalUseTime - (totalHours * 60 * 60 * 1000)
        val minutes = remainingMillis / (60 * 1000)
        binding.text32.text = totalHours.toString()
        binding.text33.text = minutes.toString()
    }

    private fun setActiveTime(activeTime: String) {
        binding.text12.text = activeTime
    }

    private fun setAllApps(allApps: List<AppUsageItem>) {
        // Takes at most the first three items, so a shorter list fills fewer top slots.
        val top3Apps = allApps.take(3)
        setTop3App(top3Apps)

        // Each of the three rows gets its own horizontal, non-reversed LinearLayoutManager, and
        // the casts below depend on that type.
        binding.list1.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.list2.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.list3.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )

        val size = allApps.size

        // Below 45 items the list is cut into three parts, and the last part takes the remainder.
        // With 10 items div is 3, so the rows get 3, 3 and 4. With 2 items div is 0, so the left
        // and middle rows are empty and the right row holds both. From 45 items up, each row gets
        // exactly 15 and anything after index 44 is not shown.
        if (size < 45) {
            val div = size / 3

            appAdapterLeft.setList(allApps.subList(0, div))
            appAdapterMiddle.setList(allApps.subList(div, 2 * div))
            appAdapterRight.setList(allApps.subList(2 * div, size))
        } else {
            appAdapterLeft.setList(allApps.subList(0, 15))
            appAdapterMiddle.setList(allApps.subList(15, 30))
            appAdapterRight.setList(allApps.subList(30, 45))
        }

        binding.list1.adapter = appAdapterLeft
        binding.list2.adapter = appAdapterMiddle
        binding.list3.adapter = appAdapterRight

        // Scrolls each row so that its second item starts at an offset from the left edge. The
        // middle row uses 10dp and the outer rows 4dp, so the rows are not lined up with each
        // other.
        val layoutManager1 = binding.list1.layoutManager as LinearLayoutManager
        layoutManager1.scrollToPositionWithOffset(1, BaseHelper.dipIntToPx(context, 4))

        val layoutManager3 = binding.list3.layoutManager as LinearLayoutManager
        layoutManager3.scrollToPositionWithOffset(1, BaseHelper.dipIntToPx(context, 4))

        val layoutManager2 = binding.list2.layoutManager as LinearLayoutManager
        layoutManager2.scrollToPositionWithOffset(1, BaseHelper.dipIntToPx(context, 10))

        // The count is written once the view has been laid out, or straight away if it already is.
        binding.text31.doOnLayout {
            binding.text31.text = allApps.size.toString()
        }

        // First known or music-named app that is not excluded, else the most used app
        val musicApp = allApps.firstOrNull { app ->
            val packageName = app.packageName
            if ((packageName in musicAppPackages || packageName.contains("music")) && packageName !in excludedAppPackages) {
                return@firstOrNull true
            } else {
                return@firstOrNull false
            }
        } ?: allApps.first()

        binding.icon7.load(
            try {
                context.packageManager.getApplicationIcon(musicApp.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                context.resources.getDrawable(R.drawable.ill_box_main)
            },
            RoundedCornerBinder(4f)
        )
        // Only Chinese locales pass the app name into the format string; other locales use the
        // string without arguments.
        binding.text23.text = if (LanguageManager.isChinese()) {
            context.getString(R.string.summary_view_music_text, musicApp.appName)
        } else {
            context.getString(R.string.summary_view_music_text)
        }

        // Integer arithmetic in this order truncates before multiplying by 60. For 2 hours
        // (7,200,000 ms): 7,200,000 × 8 = 57,600,000, divided by 3,600,000 gives 16, times 60
        // gives 960 minutes.
        val hours = (musicApp.totalTime * 8 / (60 * 60 * 1000)) * 60
        binding.text22.text = context.getString(
            R.string.summary_view_music_time_text,
            "$hours ${context.getString(R.string.text_minutes)}"
        )
    }

    /**
     * Fills every data-driven view. The call order matters only in that an exception from
     * setAllApps leaves every field set after it unchanged.
     */
    fun setData(data: ObreNiaData) {

        setAllApps(data.allApps)

        setDefeat(data.defeatPercent)

        setLatestTime(data.latestUseTime)

        setUnlockCount(data.unlockCount)

        setUseTotalTime(data.totalUseTime)

        setActiveTime(data.activeTime)

        setMyAnnualApp(data.recommendedApp)
    }

    /**
     * Runs during construction, before setData, so every view set here shows device-level
     * information or static styling rather than usage data.
     */
    init {
        val cpuInfo = AppSettings.getPhoneCpuInfo()
        val phoneInfo = AppSettings.getPhoneModelInfo()
        if (cpuInfo.isNotEmpty()) {
            if (LanguageManager.isChinese()) {
                binding.text20.text = cpuInfo
            } else {
                binding.text20.text = normalizeChipsetName(cpuInfo)
            }

            // The marker checks run in order: Kirin markers, then MediaTek markers, then Exynos
            // markers. Any string that matches none of them, including one with different letter
            // case, gets the Snapdragon icon.
            binding.icon5.setImageResource(
                if (cpuInfo.contains("麒麟") || cpuInfo.contains("kirin")) {
                    R.drawable.ic_cpu_kirin
                } else if (cpuInfo.contains("天玑") || cpuInfo.contains("曦力") || cpuInfo.contains("helio") || cpuInfo.contains(
                        "dimensity"
                    )
                ) {
                    R.drawable.ic_cpu_mt
                } else if (cpuInfo.contains("猎户座") || cpuInfo.contains("exynos")) {
                    R.drawable.ic_cpu_exynos
                } else {
                    R.drawable.ic_cpu_snapdragon
                }
            )
        } else {
            // With no CPU info, the alpha feature flag alone decides whether a fixed Kirin label
            // and icon are shown. Otherwise the views keep their layout defaults.
            if (FeatureFlags.isAlphaEnabled()) {
                binding.icon5.setImageResource(R.drawable.ic_cpu_kirin)
                binding.text20.text = "麒麟"
            }
        }
        if (phoneInfo.isNotEmpty()) {
            binding.text26.text = phoneInfo
        }
        // A missing user or nickname shows an empty string.
        binding.text24.text = UserManager.getInstance().user?.nickname ?: ""
        binding.text27.text = DeviceUtils.getOperatorName(context)

        val allTopColors = listOf("#0071C9", "#2DD3F0")
        val allColors = allTopColors.map {
            return@map Color.parseColor(it)
        }.toIntArray()

        // The first color serves as the plain text color. The shader set next replaces it with a
        // gradient running from (0,0) to (text width, text size) and clamps the end colors beyond
        // that range. The width is measured from the text these views hold at construction time.
        binding.text32.setTextColor(allColors.first())

        var textPaint = binding.text32.paint
        var width = textPaint.measureText(binding.text32.text.toString())

        var textShader: Shader = LinearGradient(
            0f, 0f, width, binding.text32.textSize, allColors,
            null, Shader.TileMode.CLAMP
        )
        textPaint.shader = textShader

        binding.text33.setTextColor(allColors.first())
        textPaint = binding.text33.paint
        width = textPaint.measureText(binding.text33.text.toString())
        textShader = LinearGradient(
            0f, 0f, width, binding.text33.textSize, allColors,
            null, Shader.TileMode.CLAMP
        )
        textPaint.shader = textShader

        // One asset font is loaded once and shared by five text views.
        val font = Typeface.createFromAsset(context.assets, "fonts/DINNextSlabPro-Black.otf")
        binding.text32.typeface = font
        binding.text33.typeface = font
        binding.text12.typeface = font
        binding.text31.typeface = font
        binding.text11.typeface = font

        // On MIUI the ROM name gets two characters of the UI version property appended, taken from
        // index 1 to 3, so "V125" adds " 12". A value shorter than three characters, or a missing
        // property, makes substring throw; runCatching turns that into an empty suffix.
        val osName = run {
            val romName = AppUtils.getRomName()
            if (DeviceUtils.isMiui()) {
                romName + kotlin.runCatching {
                    val systemProperty =
                        DeviceUtils.getSystemProperty("ro.miui.ui.version.name") ?: ""
                    val substring = systemProperty.substring(1, 3)
                    return@runCatching " ${substring}"
                }.getOrElse {
                    ""
                }
            } else {
                romName
            }
        }
        binding.text25.text = osName
        // textSize is set in sp: 6 for Chinese and 5 for every other language.
        binding.text28.textSize = if (LanguageManager.isChinese()) {
            6f
        } else {
            5f
        }
        binding.text29.textSize = if (LanguageManager.isChinese()) {
            6f
        } else {
            5f
        }
        binding.icon6.load(R.drawable.ill_box_icon_noraml, RoundedCornerBinder(16f))
    }

    /**
     * Packages counted as music apps by the featured-app pick in setAllApps, in addition to any
     * package whose name contains "music".
     */
    private val musicAppPackages = listOf(
        "com.kugou.android",
        "com.netease.cloudmusic",
        "com.tencent.qqmusic",
        "cn.wenyu.bodian",
        "com.tencent.blackkey",
        "com.luna.music",
        "cmccwm.mobilemusic",
        "com.tencent.qqmusiclite",
        "com.kugou.android.lite",
        "com.salt.music",
        "com.spotify.music",
        "com.google.android.apps.youtube.music",
        "com.apple.android.music",
        "com.shazam.android",
        "com.miui.player",

        )

    /**
     * Packages rejected by that pick even when they are listed above or contain "music".
     */
    private val excludedAppPackages = listOf(
        "com.zhiliaoapp.musically",
        "com.miui.mediaeditor",
        "com.mxtech.videoplayer.ad",
        "com.netflix.mediaclient",
    )
}
