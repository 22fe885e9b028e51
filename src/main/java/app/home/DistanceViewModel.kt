package app.home

import android.icu.util.LocaleData
import android.icu.util.ULocale
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Home screen state shared by the host activity's fragments. */
class DistanceViewModel : ViewModel() {
    /** Position of the selected home tab. */
    val selectedFlow = MutableStateFlow(0)

    val folderState = MutableStateFlow(0)

    companion object {
        /** Whether the default locale measures in metric (SI) units. */
        @JvmStatic
        fun isMetricUnit(): Boolean =
            LocaleData.getMeasurementSystem(ULocale.getDefault()) == LocaleData.MeasurementSystem.SI
    }
}
