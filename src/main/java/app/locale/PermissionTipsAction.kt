/*
 * Single function object whose branch is picked by kind; each branch casts target and input to the
 * types it needs, and every branch returns Unit. Kind 0 saves a chosen language code, publishes it
 * to LanguageManager and restarts the widget service. Kind 1 fills a SpanBuilder with permission
 * dialog text, and kind 2 stores a do-not-show setting and closes a tips dialog. Kind 3 calls
 * WidgetHelper.openNotificationSettings, and any other kind sets an image's visibility on a
 * PlayerBinding.
 */
package app.locale

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bradalor.birth.R
import io.belvinor.android.box.i18n.LanguageSettingActivity
import io.belvinor.android.box.ui.guide.FeatureGalleryActivity
import io.belvinor.android.box.ui.photo.domain.VelroZaPermissionTipsDialogView
import app.ui.binding.PlayerBinding
import app.spans.SpanBuilder
import app.spans.SpanConfig
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import app.analytics.WidgetUtils
import app.music.notification.TrackEventAction
import core.locator.Permission
import kotlinx.coroutines.flow.update
import java.util.Locale

class PermissionTipsAction(
    private val firstTime: Boolean,
    private val target: Any,
    private val kind: Int
) : (Any) -> Any {
    /**
     * A target or input of the wrong type for the chosen kind throws ClassCastException at the
     * cast, before that branch does any work.
     */
    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> {
                val activity = target as LanguageSettingActivity
                val code = input as String
                // Once the activity is finishing, the call does nothing, so a selection that
                // arrives after finish() has no effect.
                if (!activity.isFinishing) {
                    // Locale(code).language lowercases the code, e.g. "EN" becomes "en", before it
                    // is stored under key_app_locale_code in the private widget_lab_i18n
                    // preferences; apply writes asynchronously.
                    val locale = Locale(code)
                    val editor = activity.getSharedPreferences("widget_lab_i18n", 0).edit()
                    editor.putString("key_app_locale_code", locale.language)
                    editor.apply()
                    // Replacing the value in the shared flow is what lets collectors of that flow
                    // receive the new locale.
                    LanguageManager.mutableLocale.update {
                        locale
                    }
                    // The tracked event carries the code exactly as passed in, not the normalised
                    // one.
                    WidgetUtils.trackEvent("switch_language_click", activity) { it.contentInfoInit = TrackEventAction(code, 13) }
                    // Only on a first run does it open FeatureGalleryActivity, forwarding this
                    // activity's intent extras, which may be null.
                    if (firstTime) {
                        AppUtils.startPage(activity, FeatureGalleryActivity::class, activity.intent.extras)
                    }
                    // The widget service is stopped and started again and all widgets are asked to
                    // update before finish(), so they are rebuilt after the locale change.
                    WidgetUtils.stopWidgetService(activity)
                    WidgetUtils.startWidgetServiceIntent(activity)
                    WidgetRegistry.requestUpdateAll()
                    activity.finish()
                }
            }
            1 -> {
                val activity = target as Context
                val builder = input as SpanBuilder
                with(builder.spans) {
                    // Adds three pieces in order: content1 and content3 through addSpan, with
                    // content2 between them as a SpanConfig added straight to builder.spans, its
                    // end set to the box_orange colour.
                    if (firstTime) {
                        builder.addSpan(activity.getString(R.string.dialog_audio_photo_widget_permission_content1), null)
                        val highlight = SpanConfig(activity.getString(R.string.dialog_audio_photo_widget_permission_content2))
                        highlight.end = activity.getColor(R.color.box_orange)
                        add(highlight)
                        builder.addSpan(activity.getString(R.string.dialog_audio_photo_widget_permission_content3), null)
                    }
                    else {
                        builder.addSpan(activity.getString(R.string.dialog_audio_photo_widget_permission_content1), null)
                        val highlight = SpanConfig(activity.getString(R.string.dialog_audio_photo_widget_permission_content2))
                        highlight.end = activity.getColor(R.color.box_orange)
                        add(highlight)
                        builder.addSpan(activity.getString(R.string.dialog_audio_photo_widget_permission_content3), null)
                    }
                }
            }
            2 -> {
                val view = target as VelroZaPermissionTipsDialogView
                val it = input as View
                // firstTime chooses which of two settings keys records the do-not-show choice, so
                // the first-time tip and the later tip are dismissed independently; the close
                // listener runs in both cases.
                if (firstTime) {
                    AppSettings.putSetting("key_audio_photo_permission_first_tips_do_not_shown", true)
                }
                else {
                    AppSettings.putSetting("key_audio_photo_permission_tips_do_not_shown", true)
                }
                view.ivCloseClickListener.invoke()
            }
            3 -> {
                val activity = target as AppCompatActivity
                val it = input as Permission
                // Only acts when the permission is flagged neverAsk and firstTime is set; any
                // other result is ignored.
                if (it.neverAsk && firstTime) {
                    WidgetHelper.openNotificationSettings(activity)
                }
            }
            else -> {
                val player = target as PlayerBinding
                val isShowDiscShadow = input as Boolean
                // Visibility follows the input, but firstTime then forces it on, e.g. input false
                // with firstTime true leaves the image visible.
                player.image.isVisible = isShowDiscShadow
                if (firstTime) {
                    player.image.isVisible = true
                }
            }
        }
        return Unit
    }

    /**
     * Takes target first; it builds the same object as the primary constructor with the first two
     * arguments swapped.
     */
    constructor(target: Any, firstTime: Boolean, kind: Int) : this(
        firstTime,
        target,
        kind
    )
}
