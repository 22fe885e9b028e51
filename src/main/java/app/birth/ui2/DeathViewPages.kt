package app.birth.ui2

import io.belvinor.android.box.ui.birth.view.DeathView

/**
 * The death card's page buttons (DeathViewClickAction kinds 1 and 2): false goes back to the
 * countdown page; true goes to the death page, or first to the age picker while no death age has
 * been chosen (the picker then shows the death page itself, as NumberPickerDialog does).
 */
fun DeathView.switchPage(toDeath: Boolean) {
    if (!toDeath) {
        showCountdownContent(true)
    } else if (hasUserDeathData) {
        showDeathContent(true)
    } else {
        showAgePicker(true)
    }
}
