package app.widget4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * A StateFlow that follows this one through [transform] ([MappingFlow], as DeviceUtils.toFlow):
 * its value is mapped from the source's current value on each read, so it needs no scope.
 */
@JvmName("mapStateOf")
fun <T : Any, R : Any> StateFlow<T>.mapState(transform: (T) -> R): StateFlow<R> = MappingFlow(this, transform)

fun <T : Any, R : Any> mapState(source: StateFlow<T>, transform: (T) -> R): StateFlow<R> = MappingFlow(source, transform)

/**
 * A StateFlow of [transform] over the latest values of both flows, kept in [scope]
 * (DeviceUtils.combineStates).
 */
fun <T1, T2, R> combineState(
    scope: CoroutineScope,
    first: StateFlow<T1>,
    second: StateFlow<T2>,
    transform: (T1, T2) -> R,
): StateFlow<R> =
    DeviceUtils.combineStates(scope, first, second, transform)
