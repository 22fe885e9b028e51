package app.lifeservice.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.calendar.lunar.PermissionSettingType
import app.calendar.lunar.isGranted

/**
 * The permission sheet's lifecycle observer (PermissionDialogContent): each time the screen
 * resumes - first showing, and coming back from a settings page or a permission prompt - it reads
 * every listed setting again and writes the result into [states], the map the rows and the
 * next-step button read.
 */
class LifeServiceActionHandler(
    private val permissions: List<PermissionSettingType>,
    private val context: Context,
    private val states: MutableMap<PermissionSettingType, Boolean>
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            permissions.forEach { states[it] = it.isGranted(context) }
        }
    }
}
