package app.widget3

import app.widget4.DeviceUtils
import kotlinx.coroutines.flow.StateFlow

/** The state mapped through [mapper], kept current with this one (DeviceUtils.toFlow, a MappingFlow). */
internal fun <T : Any, R : Any> StateFlow<T>.toFlow(mapper: (T) -> R): StateFlow<R> = DeviceUtils.toFlow(this, mapper)
