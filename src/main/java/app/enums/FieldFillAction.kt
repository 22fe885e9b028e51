/*
 * Copies the four captured strings into a WidgetSpec.Builder: textOne goes to title, textTwo to
 * value, textThree to type and textFour to extra. TrackEventAction creates it with caseIndex 0 to
 * 3. Every branch performs the same four writes, so the index does not change the result.
 */
package app.enums

import com.ralrero.widgetbox.proto.ContentInfo as WidgetSpec

class FieldFillAction : Function1<Any?, Any?> {
    val textOne: String
    val textTwo: String
    val textThree: String
    val textFour: String
    val caseIndex: Int

    constructor(textOne: String, textTwo: String, textThree: String, textFour: String, caseIndex: Int) {
        this.textOne = textOne
        this.textTwo = textTwo
        this.textThree = textThree
        this.textFour = textFour
        this.caseIndex = caseIndex
    }

    override fun invoke(arg1: Any?): Any? {
        // The else branch covers any index outside 0 to 2.
        when (caseIndex) {
            0 -> {
                // The cast throws unless the argument is a WidgetSpec.Builder.
                val obj = arg1 as WidgetSpec.Builder
                obj.setTitle(textOne)
                obj.setValue(textTwo)
                obj.setType(textThree)
                obj.setExtra(textFour)
            }

            1 -> {
                val obj = arg1 as WidgetSpec.Builder
                obj.setTitle(textOne)
                obj.setValue(textTwo)
                obj.setType(textThree)
                obj.setExtra(textFour)
            }

            2 -> {
                val obj = arg1 as WidgetSpec.Builder
                obj.setTitle(textOne)
                obj.setValue(textTwo)
                obj.setType(textThree)
                obj.setExtra(textFour)
            }

            else -> {
                val obj = arg1 as WidgetSpec.Builder
                obj.setTitle(textOne)
                obj.setValue(textTwo)
                obj.setType(textThree)
                obj.setExtra(textFour)
            }
        }
        return Unit
    }
}
