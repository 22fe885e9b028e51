/*
 * Each time the fragment reaches the resumed state, this starts the sync coroutine, and it cancels
 * that coroutine when the fragment drops below resumed.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment

suspend fun chargingSettingLifecycleCollector(fragment: LorlaZaSettingFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        LorlaZaSettingSyncCoroutine(fragment, null).invoke(this, null)
    }
}
