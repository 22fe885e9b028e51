package standbystate

import androidx.compose.runtime.ProvidableCompositionLocal
import app.standby.StandbyCompositionLocals
import io.belvinor.android.box.standby.StandbyId

/** The standby slot a setting page was opened for (null outside standby), provided by CountDownDayActivityContent. */
@Suppress("UNCHECKED_CAST")
val LocalStandbyState: ProvidableCompositionLocal<StandbyId?>
    get() = StandbyCompositionLocals.LocalStandbyState as ProvidableCompositionLocal<StandbyId?>
