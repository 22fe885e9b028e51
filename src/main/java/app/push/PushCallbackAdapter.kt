package app.push

import android.content.Context
import android.os.Bundle
import app.collections.firstElement
import app.glide.network.GlideConnectivityMonitor
import app.media.ItemGroup
import app.push.vivo.VivoPushProvider
import app.quantity.ProcessListener
import app.quantity.QuantityDisplayResolver
import app.quantity.QuantityDisplayStringResolver
import app.state.State
import com.bumptech.glide.manager.ConnectivityMonitor
import com.bumptech.glide.manager.ConnectivityMonitorFactory
import com.vivo.push.IPushActionListener
import core.locator.Permission
import core.locator.Permissions
import function.Function2
import function.Predicate

/**
 * Implements several callback interfaces at once; methods that branch on type pick their behaviour
 * from it.
 */
class PushCallbackAdapter(val type: Int)
    : BundleParser, Function2, Predicate, IPushActionListener, ConnectivityMonitorFactory, QuantityDisplayStringResolver, QuantityDisplayResolver {

    /**
     * The provider is not stored; only type is kept.
     */
    constructor(provider: VivoPushProvider, type: Int) : this(type)

    override fun accept(value: Any?, flags: ProcessListener) {
        (value as State<*>?)
    }

    /**
     * A missing group bundle throws at the non-null assertion. Missing int or boolean arrays
     * default to zeroed arrays of the group's length.
     */
    override fun fromBundle(bundle: Bundle): BundleItem =
        (ItemGroup.CREATOR.OooO0O0(bundle.getBundle(MediaItem.KEY_GROUP)!!) as ItemGroup).let {
            MediaItem(it,
                bundle.getBoolean(MediaItem.KEY_FLAG, false),
                bundle.getIntArray(MediaItem.KEY_INT_ARRAY) ?: IntArray(it.length),
                bundle.getBooleanArray(MediaItem.KEY_BOOLEAN_ARRAY) ?: BooleanArray(it.length))
        }

    override fun apply(value: Any?): Any =
        when(type) {
            // Type 1 returns the list's first permission; any other type wraps the list in a
            // Permissions.
            1 -> (value as List<Permission>).firstElement()
            else -> Permissions(value as MutableList<Permission>)
        }

    override fun build(context: Context, listener: ConnectivityMonitor.ConnectivityListener): ConnectivityMonitor =
        GlideConnectivityMonitor(context, listener)

    override fun invoke(value: Any?) {
        (value as State<*>)
    }

    override fun onStateChanged(state: Int) {
        when (type) {
            // Type 4 logs the state with true, every other type with false.
            4 -> VivoPushProvider.logPushState(state, true)
            else -> VivoPushProvider.logPushState(state, false)
        }
    }

    /**
     * Value must be a Permissions; the cast throws on anything else.
     */
    override fun test(value: Any?): Boolean =
        (value as Permissions).isAnyDenied()
}
