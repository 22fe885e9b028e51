// Stand-in for the outside life-service SDK (data subscriber the life-service switch starts/stops); only the called members.
package lifesvc

import android.content.Context

object LifeSVC {
    /** Starts the SDK's life-service data subscription. The stand-in has no SDK behind it. */
    @JvmStatic
    fun launchDataSubscriber(context: Context) {
    }

    /** Stops the SDK's life-service data subscription. */
    @JvmStatic
    fun cancelDataSubscriber(context: Context) {
    }
}
