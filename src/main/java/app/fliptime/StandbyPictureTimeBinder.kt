/*
 * Binds the standby picture-time screen for PhotoPickerFragment. Kind 0 fills a
 * StandbyEditBinding: it loads the saved photo, or a fixed fallback image URL when the saved path
 * is empty, applies one asset font to the clock and the date, wires the root click and the edit
 * view's change listener, and writes today's date. Any other kind treats its argument as a Bundle
 * and forwards it to WidgetCallbacks kind 5.
 */
package app.fliptime

import android.graphics.Typeface
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.StandbyEditBinding
import app.settings.SettingsClickListener
import app.shortcut.ShortcutActionHandler
import app.prefs2.AppUtils
import app.widget4.AppSettings
import app.widget4.setClickAction as clickAction
import app.base.WidgetCallbacks
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StandbyPictureTimeBinder(val fragment: PhotoPickerFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as StandbyEditBinding
                val tvDate: TextView =
                    p1.label
                val ivBackground: ImageView =
                    p1.image

                // The stored value is cast to CharSequence; an empty string selects the fallback
                // URL passed to loadImage.
                val selectedPic : CharSequence = AppSettings.getSetting(
                    "",
                    "key_standby_picture_time_selected_photo_path"
                ) as CharSequence
                AppUtils.loadImage(
                    ivBackground,
                    selectedPic.ifEmpty { "https://cdn.example/Fo6Ls1uHQTrl1i7ionu0AYInjkTu.png" },
                    ShortcutActionHandler(8)
                )

                // The typeface is read from assets on every bind, and createFromAsset throws if
                // the font file is absent.
                val fontTypeFace = Typeface.createFromAsset(
                    fragment.rootContext.assets,
                    "fonts/SmileySans-Oblique.otf"
                )
                p1.clock.typeface = fontTypeFace
                tvDate.typeface = fontTypeFace

                val flRoot: FrameLayout =
                    p1.rootFrame
                flRoot.clickAction(PreviewClickHandler(p1, 0))
                p1.editView.setOnChangeClickListener(
                    SettingsClickListener(
                        6,
                        fragment,
                        p1
                    )
                )
                // The date is formatted once, at bind time, as year.month.day in the default
                // locale, and it does not update by itself afterwards.
                tvDate.text = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date())
            }
            else -> {
                p1 as Bundle

                WidgetCallbacks(fragment, 5).invoke(p1)
            }
        }
    }
}
