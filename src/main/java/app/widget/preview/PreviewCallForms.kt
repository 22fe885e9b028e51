package app.widget.preview

import android.content.Context
import android.view.ViewGroup
import app.widget.data.WidgetAppearance
import app.widget.data.WidgetThemeType
import app.widget4.WidgetHelper

/*
 * WidgetHelper.renderWidgetPreview in the named-argument forms two my-widget row jobs call it by
 * (InstallWidgetCoroutine and WidgetRefreshTask name the parameters as another version did). Each
 * slot goes to the same position of the member: context, type, family, the container, the theme,
 * the theme colour, the widget data, the pattern, the preview image, the appearance, the mask of
 * defaulted arguments. The appearance comes straight from WidgetAppearanceDao.query (Any?).
 */

/** The large row's form: colour, bind data and pattern ("source") are passed, no preview image. */
fun WidgetHelper.renderWidgetPreview(
    context: Context,
    type: String,
    family: String,
    container: ViewGroup,
    scaleMode: WidgetThemeType,
    color: Int?,
    bindData: Any?,
    source: String,
    appearance: Any?,
) {
    // Mask 0x80: the preview image is left out.
    renderWidgetPreview(context, type, family, container, scaleMode, color, bindData, source, null, appearance as WidgetAppearance?, 0x80)
}

/** The list row's form; [height] is the mask of defaulted arguments (240: only the appearance). */
fun WidgetHelper.renderWidgetPreview(
    context: Context,
    type: String,
    family: String,
    data: ViewGroup,
    themeType: WidgetThemeType,
    countdownInfo: Int?,
    digitalData: Any?,
    customAppearance: String?,
    musicData: String?,
    appearance: Any?,
    height: Int,
) {
    renderWidgetPreview(context, type, family, data, themeType, countdownInfo, digitalData, customAppearance, musicData, appearance as WidgetAppearance?, height)
}
