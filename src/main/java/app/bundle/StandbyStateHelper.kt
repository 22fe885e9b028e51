package app.bundle

import android.content.Context
import android.util.Size
import app.widget.data.StandbyPresentData
import kotlinx.coroutines.flow.Flow

/**
 * The state of one standby widget: [createLoader] gives the flow of values that drive it, and
 * [loadThumbnail] renders one such value into views sized to the container.
 */
abstract class StandbyStateHelper {

    /**
     * Renders [data], the latest value of [createLoader]'s flow, for a container of [size].
     */
    abstract suspend fun loadThumbnail(context: Context, size: Size, data: Any?): Any

    /**
     * The flow whose every value re-renders the widget.
     */
    abstract fun createLoader(context: Context, data: StandbyPresentData): Flow<*>
}
