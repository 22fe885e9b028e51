/*
 * Draws one widget background onto a Canvas as a CanvasOperation, with the branch picked by the
 * kind fixed at construction. Most branches read renderData.setting, cast to that widget's data
 * class, to choose a drawable resource, a pair of gradient colors, a bitmap or a solid color, and
 * they fall back to a light or default choice when the setting is null. Kinds 0 to 12 read
 * resources through the Context held in data. Every other kind, including the 13 set by the path
 * constructor, decodes data as an image file path.
 */
package app.widget.background

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.widget.data.BirthWidgetDbData
import app.widget.data.CountDownWidgetDbData
import app.widget.data.DigitalClockWidgetDbData
import app.widget.data.ShortcutToolDbData
import app.widget.data.SystemInfoOSWidgetDbData
import app.widget.data.WordWidgetDbData
import app.widget4.GlideImageEngine
import app.widget6.CanvasOperation
import app.widget6.WidgetRenderData
import app.birth.util.getDrawableRes
import dimens.dipIntToPx
import com.bradalor.birth.R

// kind selects the background to draw; data is a Context, or a file path for kind 13.
class WidgetBackgroundDrawer private constructor(private val kind: Int, private val data: Any) :
    CanvasOperation() {
    /**
     * Only kinds 0 to 12 use the Context. With any other kind, the file branch casts the Context
     * to String, runCatching swallows that failure, and nothing is drawn.
     */
    constructor(context: Context, kind: Int) : this(kind, context)

    // Draws the image file at the given path.
    constructor(path: String) : this(13, path)

    /**
     * Every branch covers the full canvas except kinds 9 and 10, which draw a fixed-size bitmap at
     * the origin. The result is always Unit.
     */
    override suspend fun draw(canvas: Canvas, renderData: WidgetRenderData): Any? {
        when (kind) {
            0 -> {
                // A null setting is allowed. It skips the style-1 drawable and reaches the final
                // else, which gives the white to f0f0f0 gradient.
                val bdd = renderData.setting as BirthWidgetDbData?

                if (bdd != null && bdd.selectedStyle == 1 && bdd.selectedTheme == 0) {
                    val drawable =
                        (data as Context).getDrawable(R.drawable.widget_bg_2x2_birth_style1)
                    // Context.getDrawable is nullable, so the safe calls skip drawing when no
                    // drawable comes back.
                    drawable?.setBounds(0, 0, canvas.width, canvas.height)
                    drawable?.draw(canvas)
                } else {
                    // Style 2 forces the dark pair whatever the theme. Otherwise theme 1 is dark,
                    // and theme 0, any other theme or no setting is light. For example, style 1
                    // with theme 1 misses the drawable above, which needs theme 0, and gets 1f1f1f
                    // to 0d0d0d.
                    val colors = if (bdd != null && bdd.selectedStyle == 2) {
                        Pair(R.color.color_1f1f1f, R.color.color_0d0d0d)
                    } else {
                        if (bdd != null && bdd.selectedTheme == 0) {
                            Pair(R.color.white, R.color.color_f0f0f0)
                        } else if (bdd != null && bdd.selectedTheme == 1) {
                            Pair(R.color.color_1f1f1f, R.color.color_0d0d0d)
                        } else {
                            Pair(R.color.white, R.color.color_f0f0f0)
                        }
                    }

                    val draw = GlideImageEngine.createGradientDrawable(
                        0F,
                        0F,
                        colors.first,
                        colors.second,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    // A Drawable draws nothing useful until its bounds are set, so the gradient is
                    // sized to the whole canvas first.
                    draw.setBounds(0, 0, canvas.width, canvas.height)
                    draw.draw(canvas)
                }

            }

            1 -> {
                // Unlike kind 0, the image drawable here needs style 2 with theme 0, and style
                // plays no other part in the colors.
                val bdd = renderData.setting as BirthWidgetDbData?

                if (bdd != null && bdd.selectedStyle == 2 && bdd.selectedTheme == 0) {
                    val drawable = (data as Context).getDrawable(
                        R.drawable.widget_bg_4x2_birth_style2
                    )
                    drawable?.setBounds(0, 0, canvas.width, canvas.height)
                    drawable?.draw(canvas)
                } else {
                    // A null setting makes the subject null, which lands in else and gives the
                    // same light pair as theme 0.
                    val colors = when (bdd?.selectedTheme) {
                        0 -> Pair(R.color.white, R.color.color_f0f0f0)
                        1 -> Pair(R.color.color_1f1f1f, R.color.color_0d0d0d)
                        else -> Pair(R.color.white, R.color.color_f0f0f0)
                    }
                    val draw = GlideImageEngine.createGradientDrawable(
                        0F,
                        0F,
                        colors.first,
                        colors.second,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    draw.setBounds(0, 0, canvas.width, canvas.height)
                    draw.draw(canvas)
                }
            }

            2 -> {
                // The flag is true only when a setting exists with theme 0, which picks the dark
                // image. A null setting or any other theme picks the light one.
                val theme =
                    (renderData.setting as DigitalClockWidgetDbData?)?.theme == 0
                val id = if (theme) {
                    R.drawable.ill_digital_clock_bg_small_dark
                } else {
                    R.drawable.ill_digital_clock_bg_small_light
                }
                // Any exception from decoding or drawing, such as a null bitmap from
                // decodeResource, is caught and discarded, so the canvas is left as it was instead
                // of failing the render.
                kotlin.runCatching {
                    val bitmap =
                        BitmapFactory.decodeResource(
                            (data as Context).resources,
                            id,
                        )
                    // A null source rect and a full-canvas destination scale the whole bitmap to
                    // the canvas, stretching it when the aspect ratios differ.
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null,
                    )
                }
            }

            // Same as kind 2, with the medium dark and light images.
            3 -> {
                val theme =
                    (renderData.setting as DigitalClockWidgetDbData?)?.theme == 0
                val id = if (theme) {
                    R.drawable.ill_digital_clock_bg_medium_dark
                } else {
                    R.drawable.ill_digital_clock_bg_medium_light
                }
                kotlin.runCatching {
                    val bitmap =
                        BitmapFactory.decodeResource(
                            (data as Context).resources,
                            id,
                        )
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null,
                    )
                }
            }

            4 -> {
                // The result is nullable, so the safe calls below skip drawing if it is null. No
                // setting is read for this kind.
                val drawable =
                    AppCompatResources.getDrawable(data as Context, R.drawable.bg_drift_bottle)

                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
            }

            5 -> {
                // Only style 1 gives the dark color. Style 0, any other value and a missing
                // setting give white, and drawColor then covers the whole canvas.
                val id = when ((renderData.setting as ShortcutToolDbData?)?.selectedStyle) {
                    0 -> R.color.white
                    1 -> R.color.miui_widget_dark
                    else -> R.color.white
                }
                canvas.drawColor((data as Context).getColor(id))
            }

            6 -> {
                // Kinds 6 and 7 ignore the setting and always stretch one fixed image, 2x2 here
                // and 4x2 in kind 7, with failures swallowed as in kind 2.
                kotlin.runCatching {
                    val bitmap =
                        BitmapFactory.decodeResource(
                            (data as Context).resources,
                            R.drawable.ill_christmas_system_info_bg2x2,
                        )
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null,
                    )
                }
            }

            7 -> {
                kotlin.runCatching {
                    val bitmap =
                        BitmapFactory.decodeResource(
                            (data as Context).resources,
                            R.drawable.ill_christmas_system_info_bg4x2,
                        )
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null,
                    )
                }
            }

            8 -> {
                val widgetSetting = renderData.setting as SystemInfoOSWidgetDbData?
                val defaultBg = (data as Context)
                // Only the exact string "DARK" selects the dark color. Any other pattern,
                // including a different case or a null setting, gives white.
                when (widgetSetting?.pattern) {
                    "DARK" -> {
                        canvas.drawColor(
                            defaultBg.getColor(R.color.color_191919),
                        )
                    }
                    else -> {
                        canvas.drawColor(
                            defaultBg.getColor(R.color.white),
                        )
                    }
                }
            }

            9 -> {
                // With no setting, nothing is drawn. Kinds 0 to 3, 5, 8, 11 and 12 instead fall
                // back to a default. A setting of another type makes the cast below throw
                // ClassCastException, which is not caught here.
                if (renderData.setting != null) {
                    val setting = renderData.setting as WordWidgetDbData
                    // Both sides come from dipIntToPx(155), and the bitmap is drawn at the origin
                    // without scaling. A larger canvas is therefore left partly uncovered, and a
                    // smaller one clips the image.
                    val w = (data as Context).dipIntToPx(155)
                    val h = (data as Context).dipIntToPx(155)
                    // Theme 1 picks its own image. Theme 0 and any other value use the theme0
                    // image.
                    when (setting.theme) {
                        0 -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_2x2_theme0_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                        1 -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_2x2_theme1_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                        else -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_2x2_theme0_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                    }
                }
            }

            10 -> {
                if (renderData.setting != null) {
                    val setting = renderData.setting as WordWidgetDbData
                    // Same as kind 9 but 329 wide by 155 high, using the 4x2 images.
                    val w = (data as Context).dipIntToPx(329)
                    val h = (data as Context).dipIntToPx(155)
                    when (setting.theme) {
                        0 -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_4x2_theme0_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                        1 -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_4x2_theme1_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                        else -> {
                            val drawable = (data as Context).getDrawableRes(
                                R.drawable.ill_word_4x2_theme0_bg
                            ).toBitmap(w, h)
                            canvas.drawBitmap(drawable, 0F, 0F, null)
                        }
                    }
                }
            }

            11 -> {
                val widgetSetting = renderData.setting as CountDownWidgetDbData?
                val id = when (widgetSetting?.theme) {
                    1 -> R.drawable.app_widget_bg_count_down_theme2
                    2 -> R.drawable.app_widget_bg_count_down_theme3
                    else -> R.drawable.app_widget_bg_count_down_theme1
                }
                // Unlike kinds 0, 1 and 4, the result is used without a null check, and nothing
                // here catches a failure.
                val drawable = (data as Context).getDrawableRes(id)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }

            // Kind 12 repeats kind 11 exactly: the same theme mapping, resources and full-canvas
            // bounds.
            12 -> {
                val widgetSetting = renderData.setting as CountDownWidgetDbData?
                val id = when (widgetSetting?.theme) {
                    1 -> R.drawable.app_widget_bg_count_down_theme2
                    2 -> R.drawable.app_widget_bg_count_down_theme3
                    else -> R.drawable.app_widget_bg_count_down_theme1
                }
                val drawable = (data as Context).getDrawableRes(id)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }

            else -> {
                // Reached for kind 13 and every unlisted kind, so data must be a String path. A
                // missing or unreadable file makes decodeFile return null, and the failure that
                // follows is swallowed by runCatching, as is a failed String cast.
                kotlin.runCatching {
                    val bitmap =
                        BitmapFactory.decodeFile(
                            data as String
                        )
                    canvas.drawBitmap(
                        bitmap,
                        null,
                        Rect(0, 0, canvas.width, canvas.height),
                        null,
                    )
                }
            }
        }
        // The Unit return fills the Any? result and carries no information.
        return Unit
    }
}
