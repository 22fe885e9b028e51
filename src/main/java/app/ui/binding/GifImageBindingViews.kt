package app.ui.binding

import android.widget.ImageView

/**
 * The smoking page's views under the names its view-ready step uses. image5 is ivSwitch, the switch
 * the user holds to smoke (the touch listener speeds the burn up while it is pressed); image6 is
 * ivTips, the tip telling the user to do so, which is also the button that dismisses it.
 */
val GifImageBinding.touchArea: ImageView get() = image5

val GifImageBinding.tipsButton: ImageView get() = image6
