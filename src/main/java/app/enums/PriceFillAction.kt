/*
 * Writes the price into a WidgetSpec.Builder's value as Double text, so 10.0 becomes "10.0", and
 * sets name as extra and unit as unit.
 */
package app.enums

import com.ralrero.widgetbox.proto.ContentInfo as WidgetSpec

class PriceFillAction : Function1<Any?, Any?> {
    val price: Double
    val name: String
    val unit: String

    constructor(price: Double, name: String, unit: String) {
        this.price = price
        this.name = name
        this.unit = unit
    }

    override fun invoke(arg1: Any?): Any? {
        val obj = arg1 as WidgetSpec.Builder
        obj.setValue(price.toString())
        obj.setExtra(name)
        obj.setUnit(unit)
        return Unit
    }
}
