/*
 * Restarts state collection each time the view resumes and cancels it when the view drops below
 * resumed.
 */
package app.fliptime

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun resumedLifecycle(fragment: DigitalClockFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flowCollect(fragment)
    }
}
