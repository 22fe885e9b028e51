package io.belvinor.android.webview.hybrid.scheme.ui

import androidx.annotation.Keep

/**
 * How a web page wants its host UI: read from the page URL's query parameters (all strings)
 * or sent by the page ("true"/"1" or a JSON boolean). Colors are kept as given.
 */
@Keep
class WebUiParam(
  private val displayHeader: String? = null,
  private val displayFooter: String? = null,
  private val headerForegroundColor: String? = null,
  private val headerBackgroundColor: String? = null,
  private val disableLongPress: String? = null,
  private val displayHeaderShareIcon: String? = null,
  private val disablePanBack: String? = null,
  private val backgroundLightColor: String? = null,
  private val backgroundDarkColor: String? = null
) {

  /** The header shows unless the page turns it off. */
  fun displayHeader(): Boolean = displayHeader == null || isOn(displayHeader)

  fun displayFooter(): Boolean = isOn(displayFooter)

  fun headerForegroundColor(): String? = headerForegroundColor

  fun headerBackgroundColor(): String? = headerBackgroundColor

  fun disableLongPress(): Boolean = isOn(disableLongPress)

  fun displayHeaderShareIcon(): Boolean = isOn(displayHeaderShareIcon)

  fun disablePanBack(): Boolean = isOn(disablePanBack)

  fun backgroundLightColor(): String? = backgroundLightColor

  fun backgroundDarkColor(): String? = backgroundDarkColor

  private fun isOn(value: String?): Boolean = value == "true" || value == "1"
}
