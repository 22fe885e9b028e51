package io.belvinor.android.sdk.watcher.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The shortcut tile of the float window: WatcherInitializer inflates layout_shortcut into it and
 * hands it to PluginRegistry, and HiBoardPage adds it to its shortcut grid.
 */
class FloatShortcutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
