/*
 * Four shared Composable lambda instances, one per index, each render one section inside an
 * InfoWrapper column: SystemInfoSection1, showNetworkInfo, showChipInfo and NetworkDataInfo. Every
 * branch follows the same Compose calling convention. It first checks the changed bitmask to see
 * whether it may skip. Otherwise it calls its section, bracketed by trace start and end events
 * while tracing is active. No branch uses the ColumnScope receiver. The Composer parameter is
 * nullable, but each branch dereferences it with !!, so callers must pass a live composer.
 */
package app.sysinfo

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.permission.NetworkDataInfo
import app.sysinfo.sections.SystemInfoSection1

/**
 * SystemInfo 中 InfoWrapper 内容使用的单例 Composable lambda，按 index 区分
 */
internal class SystemInfoComposableLambdaInstance(
    private val index: Int,
) : Function3<ColumnScope, Composer?, Int, Unit> {

    /**
     * Indices 0 to 3 map to lambda1 through lambda4. Each is created once when the companion loads
     * and is reused, so composition receives the same object every time.
     */
    companion object {
        val lambda1: SystemInfoComposableLambdaInstance = SystemInfoComposableLambdaInstance(0)
        val lambda2: SystemInfoComposableLambdaInstance = SystemInfoComposableLambdaInstance(1)
        val lambda3: SystemInfoComposableLambdaInstance = SystemInfoComposableLambdaInstance(2)
        val lambda4: SystemInfoComposableLambdaInstance = SystemInfoComposableLambdaInstance(3)
    }

    /**
     * changed1 holds the changed flags. Only the 0x10 bit set with the 0x01 bit clear allows
     * skipping. Examples: 0x10 masks to 0x10 and may skip; 0x11 masks to 0x11 and always renders;
     * 0 masks to 0 and renders.
     */
    override fun invoke(columnScope: ColumnScope, changed: Composer?, changed1: Int) {
        when (index) {
            0 -> {
                run {
                    if ((changed1 and 0x11) == 0x10 && changed!!.skipping) {
                        // skipToGroupEnd keeps the content already composed. return@run leaves
                        // only the run block, so the trace events and the section call are both
                        // bypassed.
                        changed.skipToGroupEnd()
                        return@run
                    }
                    // traceEventStart and traceEventEnd are paired, each behind its own
                    // isTraceInProgress check around the section call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1986385109, changed1, -1,
                            "io.belvinor.android.box.ui.sysinfo.ComposableSingletons\$SystemInfoKt.lambda-1.<anonymous> (SystemInfo.kt:144)"
                        )
                    }
                    // Passing 0 as the changed flags gives the section no information about its
                    // inputs, so it decides for itself whether to recompose.
                    SystemInfoSection1(changed!!, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Unit
                }
            }

            // Same skip and trace steps as index 0, rendering showNetworkInfo.
            1 -> {
                run {
                    if ((changed1 and 0x11) == 0x10 && changed!!.skipping) {
                        changed.skipToGroupEnd()
                        return@run
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            818028865, changed1, -1,
                            "io.belvinor.android.box.ui.sysinfo.ComposableSingletons\$SystemInfoKt.lambda-2.<anonymous> (SystemInfo.kt:152)"
                        )
                    }
                    showNetworkInfo(changed!!, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Unit
                }
            }

            // Same skip and trace steps as index 0, rendering showChipInfo.
            2 -> {
                run {
                    if ((changed1 and 0x11) == 0x10 && changed!!.skipping) {
                        changed.skipToGroupEnd()
                        return@run
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            216464039, changed1, -1,
                            "io.belvinor.android.box.ui.sysinfo.ComposableSingletons\$SystemInfoKt.lambda-3.<anonymous> (SystemInfo.kt:159)"
                        )
                    }
                    showChipInfo(changed!!, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Unit
                }
            }

            else -> {
                // Every index other than 0, 1 and 2 lands here and renders NetworkDataInfo with
                // the same skip and trace steps.
                run {
                    if ((changed1 and 0x11) == 0x10 && changed!!.skipping) {
                        changed.skipToGroupEnd()
                        return@run
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -587428079, changed1, -1,
                            "io.belvinor.android.box.ui.sysinfo.ComposableSingletons\$SystemInfoKt.lambda-4.<anonymous> (SystemInfo.kt:168)"
                        )
                    }
                    NetworkDataInfo(changed!!, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Unit
                }
            }
        }
    }
}
