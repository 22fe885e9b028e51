package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide scope for work that outlives a receiver or screen. SupervisorJob keeps one failed
 * job from cancelling the others.
 */
private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

fun appScope(): CoroutineScope = scope
