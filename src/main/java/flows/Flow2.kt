package flows

import kotlinx.coroutines.flow.Flow

/** The flow of values that drives a standby widget (see app.bundle.StandbyStateHelper.createLoader). */
typealias Flow2 = Flow<*>
