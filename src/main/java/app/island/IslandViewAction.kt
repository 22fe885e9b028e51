/*
 * Runs one action on a ZenteNixController, picked by type. Types 0 and 2 detach the island view
 * from its window manager and clear the binding; type 1 returns a music-progress log string, and
 * any other type returns a layout-height log string.
 */
package app.island

class IslandViewAction(val state: ZenteNixController, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            2 -> {
                // The null check means a second removal does nothing; if windowManager is null the
                // view is not removed, but the binding is still cleared.
                if (state.binding != null) {
                    state.windowManager?.removeView(state.binding!!.root)
                    if (state.islandType == "dynamic_island_type_music") {
                        // 仅访问共享的 WindowManager，不做修改
                        ZenteNixController.sharedWindowManager
                    }
                    state.binding = null
                }
                Unit
            }
            0 -> {
                if (state.binding != null) {
                    state.windowManager?.removeView(state.binding!!.root)
                    if (state.islandType == "dynamic_island_type_music") {
                        // 仅访问共享的 WindowManager，不做修改
                        ZenteNixController.sharedWindowManager
                    }
                    state.binding = null
                }
                Unit
            }
            // The ratio uses float division, so 30000 of 120000 ms gives 0.25, and a zero duration
            // yields NaN or Infinity instead of throwing.
            1 -> {
                "updateMusicPositionUI ${state.progressMs} ${state.durationMs} ${state.progressMs.toFloat() / state.durationMs}"
            }
            else -> {
                "updateViewLayout ${state.layoutParams?.height}"
            }
        }
    }
}
