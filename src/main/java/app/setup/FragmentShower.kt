/*
 * Shows a permission bottom sheet for a list of permission setting types on the activity's
 * fragment manager and invokes ValueProvider(3) when the sheet closes. Both branches of the
 * caseIndex switch run the same steps, so every caseIndex shows the same sheet.
 */
package app.setup

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.calendar.lunar.PermissionSettingType
import app.calendar.lunar.showPermissionSheet
import app.bootstrap.ValueProvider

internal class FragmentShower(
    private val context: Context,
    private val caseIndex: Int,
    private val items: List<*>
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0, 1, 2, 3, 4, 5 -> {
                // The context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                val fm = (context as AppCompatActivity).supportFragmentManager
                // The list cast is unchecked, so wrong element types only fail once the sheet
                // reads them.
                @Suppress("UNCHECKED_CAST")
                context.showPermissionSheet(
                    manager = fm,
                    permissions = items as List<PermissionSettingType>,
                    onClose = { ValueProvider(3)() }
                )
            }

            else -> {
                val fm = (context as AppCompatActivity).supportFragmentManager
                @Suppress("UNCHECKED_CAST")
                context.showPermissionSheet(
                    manager = fm,
                    permissions = items as List<PermissionSettingType>,
                    onClose = { ValueProvider(3)() }
                )
            }
        }
    }
}
