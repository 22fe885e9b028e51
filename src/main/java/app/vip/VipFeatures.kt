package app.vip

import app.birth.ui.BirthWidgetBitmaps

/** The VIP features a birth widget uses, for the item config's VIP gate. */
object VipFeatures {

    /**
     * The style of [family] at [styleIndex] as a one-item list, e.g. (1, "small") gives
     * ["BIRTH_DAYS"]; an index past the family's styles uses none.
     */
    fun getWidgetItems(styleIndex: Int, family: String): List<String> {
        val styles = when (family) {
            "medium" -> BirthWidgetBitmaps.mediumWidgetTypes
            "large" -> BirthWidgetBitmaps.largeWidgetTypes
            else -> BirthWidgetBitmaps.widgetTypes
        }
        return listOfNotNull(styles.getOrNull(styleIndex))
    }
}
