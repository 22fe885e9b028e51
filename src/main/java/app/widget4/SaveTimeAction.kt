/*
 * Zero-argument dialog action whose kind picks what happens on invoke, and every kind dismisses
 * the dialog through dismissSafely. Kinds 0 and 3, and any unlisted value, hide the soft keyboard
 * first. Kind 2 toggles the keyboard only when it is visible, and kind 1 opens a web page with a
 * widget-add tutorial URL. The keyboard kinds cast context to Activity, so they need an Activity
 * context; the secondary constructor takes (dialog, context) and always builds kind 1.
 */
package app.widget4

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.flags.FeatureFlags
import app.push.core.JsonParser
import com.blankj.utilcode.util.KeyboardUtils
import io.belvinor.android.box.data.ConfigBasicInfo

internal class SaveTimeAction(
    private val context: Context,
    private val dialog: AlertDialog,
    private val kind: Int
) : () -> Unit {
    constructor(dialog: AlertDialog, context: Context) : this(context, dialog, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                KeyboardUtils.hideSoftInput(context as Activity)
                DialogUtils.dismissSafely(dialog)
            }
            // Dismisses before opening the page. The URL comes from the widgetAddTutorial block of
            // ConfigBasicInfo: the in-memory ConfigHolder copy if present, otherwise one parsed
            // from the JSON stored under PreferenceKeys.configBasicInfo. The first device or flag
            // check that matches picks which field is read, and the last branch reads common.
            1 -> {
                DialogUtils.dismissSafely(dialog)
                WidgetHelper.openWebView(
                    context,
                    if (DeviceUtils.isMiui()) {
                        // If neither source yields a config, or the chosen field is null, an empty
                        // string is passed as the URL.
                        val configBasicInfo = ConfigHolder.configBasicInfo
                            ?: (
                                JsonParser.getInstance().fromJson(
                                    ConfigBasicInfo::class.java,
                                    PreferenceKeys.configBasicInfo.read() as String?
                                ) as ConfigBasicInfo?
                                )
                        configBasicInfo?.widgetAddTutorial?.miui
                            ?: ""
                    } else if (FeatureFlags.isAlphaEnabled()) {
                        val configBasicInfo = ConfigHolder.configBasicInfo
                            ?: (
                                JsonParser.getInstance().fromJson(
                                    ConfigBasicInfo::class.java,
                                    PreferenceKeys.configBasicInfo.read() as String?
                                ) as ConfigBasicInfo?
                                )
                        configBasicInfo?.widgetAddTutorial?.huawei
                            ?: ""
                    } else if (FeatureFlags.isEpsilonEnabled()) {
                        val configBasicInfo = ConfigHolder.configBasicInfo
                            ?: (
                                JsonParser.getInstance().fromJson(
                                    ConfigBasicInfo::class.java,
                                    PreferenceKeys.configBasicInfo.read() as String?
                                ) as ConfigBasicInfo?
                                )
                        configBasicInfo?.widgetAddTutorial?.vivo
                            ?: ""
                    } else if (FeatureFlags.isDeltaEnabled()) {
                        val configBasicInfo = ConfigHolder.configBasicInfo
                            ?: (
                                JsonParser.getInstance().fromJson(
                                    ConfigBasicInfo::class.java,
                                    PreferenceKeys.configBasicInfo.read() as String?
                                ) as ConfigBasicInfo?
                                )
                        configBasicInfo?.widgetAddTutorial?.oppo
                            ?: ""
                    } else {
                        val configBasicInfo = ConfigHolder.configBasicInfo
                            ?: (
                                JsonParser.getInstance().fromJson(
                                    ConfigBasicInfo::class.java,
                                    PreferenceKeys.configBasicInfo.read() as String?
                                ) as ConfigBasicInfo?
                                )
                        configBasicInfo?.widgetAddTutorial?.common
                            ?: ""
                    },
                    false,
                    false,
                    false,
                    510
                )
            }
            2 -> {
                // Because toggling a hidden keyboard would show it, the toggle runs only when the
                // keyboard is already up.
                if (KeyboardUtils.isSoftInputVisible(context as Activity)) {
                    KeyboardUtils.toggleSoftInput()
                }
                DialogUtils.dismissSafely(dialog)
            }
            3 -> {
                KeyboardUtils.hideSoftInput(context as Activity)
                DialogUtils.dismissSafely(dialog)
            }
            else -> {
                KeyboardUtils.hideSoftInput(context as Activity)
                DialogUtils.dismissSafely(dialog)
            }
        }
    }
}
