package app.ui.distance

import androidx.compose.ui.graphics.ImageBitmap

/**
 * One page of the distance setting's theme pager: the widget preview rendered for that theme
 * (DistanceSettingActivity.renderWidgetPreviews, stored by LoadImagesCoroutine, shown by
 * DistanceBitmapLambda).
 */
typealias ThemeItemInfo = ImageBitmap
