/*
 * Receives selection callbacks from the widget settings page and applies them to
 * NormalWidgetEditFragment, with one instance for each selector. The constructor's type says what
 * the payload is: 0 a pattern String, 1 a WidgetThemeType background, and anything else a nullable
 * style id. The background and style branches log a click event, store the choice on the fragment
 * and call addWidgetToHome with the binding. The background branch also toggles two views and may
 * preset the font colour.
 */
package app.widget.config

import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.WidgetUtils
import app.drink.Callback2
import app.enums.WidgetActionBlock
import app.ui.binding.SelectionPageBinding
import app.widget.data.WidgetThemeType
import app.widget4.WidgetTemplates
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemDefaultEntry

/**
 * Holds no state of its own; every effect lands on fragment and binding.
 */
class WidgetSettingsHandler(
    private val fragment: NormalWidgetEditFragment,
    private val binding: SelectionPageBinding,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                // A payload of another type fails the cast; the same holds in the other branches.
                val event = param as String
                // Stored before the search because find compares against fragment.pattern.
                fragment.pattern = event
                val item = fragment.items
                    .find { (it.entry as ExploreItemDefaultEntry?)?.pattern == fragment.pattern }
                // With no matching item, defaultItem is bound instead, and it may itself be null.
                fragment.bindItem(binding, item ?: fragment.defaultItem)
            }

            1 -> {
                val event = param as WidgetThemeType
                val s = fragment.widgetType
                // Logged before the theme is stored, with the widget type and the new theme.
                WidgetUtils.trackEventWithPage(
                    "choose_background_click",
                    fragment,
                    Callback2(18, s, event)
                )
                fragment.widgetStyle = event
                // True only for themes listed in transparentTemplates.
                fragment.permission.value = WidgetTemplates.transparentTemplates.contains(event)
                fragment.addWidgetToHome(binding = binding)
                val dataBinding = fragment.binding
                // This condition and the one for subtitleText are complements, so both views are
                // always shown or hidden together: only a theme other than MIUI_13 with
                // readPermissionState() true shows them.
                dataBinding.secondSelector.visibility =
                    if (event != WidgetThemeType.MIUI_13 && fragment.readPermissionState()) View.VISIBLE else View.GONE
                dataBinding.subtitleText.visibility =
                    if (event == WidgetThemeType.MIUI_13 || !fragment.readPermissionState()) View.GONE else View.VISIBLE
                // Preset font colour of the chosen background, picked by the theme's position
                when (event.ordinal) {
                    // Ordinal 0 and ordinals above 3 leave the font colour as it is.
                    1 -> {
                        if (fragment.defaultItem?.widgetType == "systemInfo-light") {
                            fragment.fontColorSelectorAdapter.setSelectedColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.color_403B39_80
                                )
                            )
                        } else {
                            fragment.fontColorSelectorAdapter.setSelectedColor(null)
                        }
                    }

                    // Widget types not listed here keep their current font colour.
                    2 -> {
                        val widgetType = fragment.defaultItem?.widgetType
                        if (widgetType != null) {
                            when (widgetType) {
                                "nucleic-acid", "nucleic-acid-2", "genshin-resin", "genshin-note", "systemInfo-light" -> {
                                    fragment.fontColorSelectorAdapter.setSelectedColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.white
                                        )
                                    )
                                }
                            }
                        }
                    }

                    3 -> {
                        val widgetType = fragment.defaultItem?.widgetType
                        if (widgetType != null) {
                            when (widgetType) {
                                "systemInfo-light" -> {
                                    fragment.fontColorSelectorAdapter.setSelectedColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.color_403B39_80
                                        )
                                    )
                                }

                                "systemInfo-dark" -> {
                                    fragment.fontColorSelectorAdapter.setSelectedColor(
                                        ContextCompat.getColor(
                                            fragment.requireContext(),
                                            R.color.white
                                        )
                                    )
                                }

                                "hitokoto-light", "hitokoto-dark", "hitokoto-red" -> {
                                    // These types get null passed as the colour; other widget
                                    // types keep theirs.
                                    fragment.fontColorSelectorAdapter.setSelectedColor(null)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // A null style is logged as 0 but stored as null; for example, a null payload
                // sends style 0 to the event and sets styleId to null.
                val style = param as Int?
                val s = style ?: 0
                val s2 = fragment.widgetType
                WidgetUtils.trackEventWithPage(
                    "choose_style_click",
                    fragment,
                    WidgetActionBlock(s2, s, 0)
                )
                fragment.styleId = style
                fragment.addWidgetToHome(binding = binding)
            }
        }
    }
}
