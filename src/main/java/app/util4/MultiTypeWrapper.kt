/*
 * Wraps many unrelated callbacks in one class, and the int kind picks which behaviour a call
 * performs. The matching target holds the object each path acts on. Each constructor sets kind and
 * target together, so a method only works on an instance built for it. For example, insertSorted
 * needs the LinkedList from kind 26 and parseJson needs the Gson from kind 17. The Rx observer
 * methods resume a coroutine continuation, while lookup, the query listener and accept forward to
 * the host object held in target.
 */
package app.util4

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.subjects.MaybeSubject
import io.reactivex.disposables.Disposable
import app.error.DownloadError
import app.http.ui.HttpListFragment
import app.http.ui.HttpListTab
import kotlinx.coroutines.CancellableContinuation
import com.google.android.exoplayer2.audio.AudioAttributes as AudioConfig
import app.message.RouteSelector
import app.observer.Listener
import app.platform.ApiLogger
import app.priority.PrioritizedNode
import app.router.chain.ResultSink
import app.socket.DebugLog
import app.util7.AppHelper
import app.page.PageContext
import app.widget.fishwork.WidgetLogMessage
import app.widget.util.WidgetUtil
import callback.ActionInvoker
import callback.ResultFragment
import dns.ResolverChain
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.SingleObserver
import io.belvinor.android.sdk.watcher.core.notification.DebugQueryActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.net.InetAddress
import java.text.DecimalFormat
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.TreeMap
import java.util.concurrent.ThreadPoolExecutor
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dns
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class MultiTypeWrapper : Dns, SingleObserver<Any?>, SearchView.OnQueryTextListener,
    Consumer<Any?>, Listener {

    // Selects which of the wrapped behaviours this instance performs.
    @JvmField
    val kind: Int

    /**
     * Holds the object the selected behaviour works on, and each method casts it to the type that
     * behaviour expects, so a wrong pairing of kind and target fails with a ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(index: Int, unit: Boolean) {
        this.kind = index
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(webUiHost: PageContext) {
        this.kind = 18
        this.target = webUiHost
    }

    constructor(byteArray: ByteArray?, variant: Int) {
        this.kind = 10
        this.target = byteArray
    }

    /**
     * The argument is stored as the kind and also picks the backing object: 17 gives a Gson for
     * parseJson, 25 an ArrayDeque with initial capacity 20, 26 a LinkedList for insertSorted, and
     * any other value a synchronized lazy.
     */
    constructor(size: Int) {
        this.kind = size
        this.target = when (size) {
            17 -> com.google.gson.Gson()
            25 -> ArrayDeque<Any?>(20)
            26 -> LinkedList<Any?>()
            else -> WidgetUtil.createSynchronizedLazy(WidgetLogMessage(2))
        }
    }

    constructor(context: Context?, threadPoolExecutor: ThreadPoolExecutor?) {
        this.kind = 22
        this.target = threadPoolExecutor
        try {
            // Locks on the AppHelper class so that concurrent constructions set up the shared
            // cookie manager at most once.
            synchronized(AppHelper::class.java) {
                // A null context skips setup and leaves cookieEnabled false, so a later
                // construction that has a context can still do it.
                if (!AppHelper.cookieEnabled && context != null) {
                    CookieSyncManager.createInstance(context)
                    AppHelper.cookieManager = CookieManager.getInstance()
                    AppHelper.cookieManager!!.setAcceptCookie(true)
                    AppHelper.cookieManager!!.removeExpiredCookie()
                    // The flag is set only after every step above succeeds, so a failure lets a
                    // later construction retry.
                    AppHelper.cookieEnabled = true
                }
            }
        } catch (e: Exception) {
            // Setup errors are logged and swallowed, so construction still completes with kind 22.
            ApiLogger.log("mtopsdk.DefaultCallFactory", null, e, "call CookieManager.setup error.")
        }
    }

    constructor(config: AudioConfig) {
        this.kind = 3
        this.target = config.audioAttributesV21.audioAttributes
    }

    override fun toString(): String {
        return when (kind) {
            else -> super.toString()
        }
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            11 -> {
                val intent = t as Intent
                val activity = target as FragmentActivity
                // Reuses the headless fragment tagged "TransferResult" if present, and otherwise
                // adds one.
                val activity2 = (activity.supportFragmentManager.findFragmentByTag("TransferResult") as? ResultFragment)
                    ?: run {
                        val fragment = ResultFragment()
                        val supportFragmentManager = activity.supportFragmentManager
                        supportFragmentManager.beginTransaction()
                            .add(fragment, "TransferResult")
                            .commitAllowingStateLoss()
                        // Runs the commit at once so the fragment is attached before it is used
                        // and a later tag lookup finds it.
                        supportFragmentManager.executePendingTransactions()
                        fragment
                    }
                val channel = MaybeSubject.create<android.os.Bundle>()
                activity2.subject = channel
                val invoker = ActionInvoker(0, activity2, intent)
                // The invoker built from the fragment and intent runs only when something
                // subscribes to the returned Maybe.
                channel.doOnSubscribe(invoker::invoke)
            }
            else -> {
                val result = t as Array<Any>
                // Unpacks a two-element array into the two BiFunction arguments, and any other
                // length throws.
                if (result.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + result.size)
                }
                (target as BiFunction<Any?, Any?, Any?>).apply(result[0], result[1])
            }
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val results = (target as ResolverChain).query(hostname)
        // Sizes the list from the results when they form a Collection, and otherwise starts with
        // capacity 10.
        val addresses = ArrayList<InetAddress>((results as? Collection<*>)?.size ?: 10)
        for (ip in results) {
            addresses.add(InetAddress.getByName(ip))
        }
        // When the resolver chain yields no addresses, resolution falls back to the system
        // resolver.
        return if (addresses.isEmpty()) Dns.SYSTEM.lookup(hostname) else addresses
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Returning false leaves text changes to the default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val queryActivity = target as DebugQueryActivity
        queryActivity.fragment?.onQuerySubmitted(query)
        // Returning true marks the submit as handled after forwarding it to the fragment, if there
        // is one.
        return true
    }

    override fun accept(t: Any?) {
        var usage: Double
        when (kind) {
            13 -> {
                val threshold = t as Long?
                val routeSelector = target as RouteSelector
                val targetView = routeSelector.secondaryTarget as TextView
                val service = routeSelector.targets as ActivityManager
                val numberFormat = routeSelector.primaryTarget as DecimalFormat
                val processInfo = routeSelector.routes as ActivityManager.RunningAppProcessInfo?
                usage = -1.0
                if (processInfo != null) {
                    // dalvikPrivateDirty is in kilobytes, so dividing by 1024 gives megabytes, for
                    // example 20480 gives 20.0.
                    usage = service.getProcessMemoryInfo(intArrayOf(processInfo.pid))[0].dalvikPrivateDirty.toDouble() / 1024
                } else {
                    val processes = service.runningAppProcesses
                    if (processes != null) {
                        for (process in processes) {
                            val pids = intArrayOf(process.pid)
                            val processName = process.processName
                            val dirty = service.getProcessMemoryInfo(pids)[0].dalvikPrivateDirty.toDouble()
                            // Finds this app's process by comparing names with userAgent, then
                            // caches it in routes so later calls skip the scan. If nothing
                            // matches, usage stays -1.0 and is displayed as such.
                            if (processName == routeSelector.userAgent as String?) {
                                routeSelector.routes = process
                                usage = dirty / 1024
                                break
                            }
                        }
                    }
                }
                targetView.text = numberFormat.format(usage)
            }
            14 -> {
                val list = t as List<io.belvinor.android.sdk.watcher.http.domain.HttpCapture>
                val fragment = target as HttpListFragment
                fragment.adapter.setData(list)
                val layoutManager = fragment.recyclerView.layoutManager
                // Scrolls to the top only when the first item is already fully visible, so a user
                // who scrolled down is not pulled back.
                if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    fragment.recyclerView.smoothScrollToPosition(0)
                }
            }
            else -> {
                val list = t as List<io.belvinor.android.sdk.watcher.http.domain.HttpCapture>
                val tab = target as HttpListTab
                tab.adapter.setData(list)
                val layoutManager = tab.recyclerView.layoutManager
                if ((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                    tab.recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * onSuccess, onError and onSubscribe bridge an Rx Single to a suspended coroutine: the result
     * or error resumes it, and cancelling the coroutine disposes the subscription.
     */
    override fun onSuccess(result: Any) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.success(result))
    }

    override fun onError(error: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(error))
    }

    override fun onSubscribe(stream: Disposable) {
        (target as CancellableContinuation<Any?>).invokeOnCancellation { stream.dispose() }
    }

    /**
     * Keeps the list in descending priority and puts a new node before the first one with a
     * strictly lower priority, so equal priorities keep insertion order. For example, inserting 3
     * into [5, 3, 1] gives [5, 3, 3new, 1], and a node lower than every other goes at the end.
     */
    fun insertSorted(element: ResultSink, priority: Int) {
        val newElement = PrioritizedNode(element, priority)
        val list = target as LinkedList<Any?>
        if (list.isEmpty()) {
            list.add(newElement)
            return
        }
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as PrioritizedNode).priority < newElement.priority) {
                // Steps back over the lower node so that add inserts in front of it.
                iterator.previous()
                iterator.add(newElement)
                return
            }
        }
        list.add(newElement)
    }

    /**
     * The first array element must be a JSON string, and a null array, an empty array or a
     * non-string first element throws IllegalArgumentException.
     */
    fun parseJson(rawData: Array<Any?>?, type: KClass<*>): Any {
        val str = if (rawData != null) rawData.firstOrNull() else null
        val rawJson = str as? String ?: throw IllegalArgumentException("invalid json raw data")
        val level = DebugLog.DEFAULT_LEVEL
        DebugLog.logDebug("raw json => $rawJson")
        val javaClass = type.java
        return (target as com.google.gson.Gson).fromJson(rawJson, javaClass)
    }

    val lines: Any? get() = target // the parsed lyric lines (line index to FileSnapshot) findBucketName walks
    /**
     * Walks the entries from the highest key down and returns the path of the first snapshot whose
     * timestamp is at or before the given one. For example, with snapshots at 100, 200 and 300
     * keyed in the same order, 250 returns the path of the one at 200. It returns an empty string
     * when none qualifies or the walk throws.
     */
    fun findBucketName(timestamp: Long): String {
        try {
            val allTreeMaps = (target as TreeMap<Any?, FileSnapshot>).descendingMap().entries
            for ((key, value) in allTreeMaps) {
                if (timestamp >= value.timestamp) {
                    return value.path
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
