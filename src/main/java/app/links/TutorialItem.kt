package app.links

import android.content.Context

/**
 * One entry of the widget-add tutorial list: its illustration, its title, the supplier of the
 * tutorial page url (opened in the web view on click), and the follow-up run with the list's
 * context shortly after the page opens.
 */
class TutorialItem(
    val drawableRes: Int,
    val title: String,
    val tutorialLogMessage: () -> Any?,
    val clickListener: (Context) -> Any?,
) {
    /** The illustration, as the row icon. */
    val imageDrawableRes: Int
        get() = drawableRes

    /** The illustration, as the image the tutorial list loads. */
    val content: Int
        get() = drawableRes

    val extraCallback: (Context) -> Any?
        get() = clickListener

    /** The tutorial page to open; the supplier must give a String. */
    fun url(): String = tutorialLogMessage() as String
}
