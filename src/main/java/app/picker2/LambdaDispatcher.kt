package app.picker2

import action.PendingAction
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModelStoreOwner
import app.core2.ResultCallback
import pridefen.RequestState
import com.bun.miitmdid.interfaces.IdSupplier
import com.google.protobuf.MessageLite
import fling.TargetFlingBehavior
import core.locator.PermissionFragment
import core.locator.PermissionRequester
import hub.ResultHub
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import io.belvinor.android.sso.login.qq.QQOAuthActivity
import io.belvinor.android.widget.layoutmanager.SquareLayoutManager
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import o0oOoOO.OooOOOO_2
import o0oOoOO.Oooo0oO
import o0oOoOO.Oooo_2
import okhttp3.Request
import org.json.JSONObject
import payload.ResultPayload
import qqlogin.QQLoginManager
import result.LoginResults
import state.RunState
import task.CallbackTask
import app.uploadlog.json.MessageJsonWriter

/**
 * Runs one of several unrelated actions chosen by switchId. Target must have the type the chosen
 * branch casts it to, or a ClassCastException is thrown. Branches that only act return Unit.
 */
class LambdaDispatcher(
    val target: Any,
    val switchId: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val key = target as Function0<*>
                key.invoke() as ViewModelStoreOwner
            }

            // Branches 1, 3, 5, 7 and 22 return target unchanged.
            1 -> target

            // Branches 2, 4, 6, 8 and 23 call a nested dispatcher, whose result must be a
            // ViewModelStoreOwner or the cast fails.
            2 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            3 -> target

            4 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            5 -> target

            6 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            7 -> target

            8 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            9 -> {
                val key = target as PendingAction
                key.perform()
                Unit
            }

            10 -> {
                val key = target as CallbackTask
                key.execute()
                Unit
            }

            11 -> {
                val key = target as Function0<*>
                key.invoke()
                Unit
            }

            // Only builds the log text; no refresh is started here.
            12 -> {
                val key = target as Request
                "start refresh, because 401 of ${key.url}"
            }

            13 -> {
                // Clears the running flag, which must hold an AtomicBoolean.
                val key = target as RunState
                (key.running as AtomicBoolean).set(false)
                Unit
            }

            14 -> {
                val key = target as PermissionRequester
                val fm = key.fragmentManager
                // Reuses the fragment already registered under TAG, so repeated calls never add a
                // second one.
                val fragment = fm.findFragmentByTag(PermissionRequester.TAG) as? PermissionFragment
                    ?: PermissionFragment().also {
                        // commitNow attaches the new fragment before it is returned. The
                        // state-loss variant avoids the exception a commit after
                        // onSaveInstanceState would raise.
                        key.fragmentManager.beginTransaction()
                            .add(it, PermissionRequester.TAG)
                            .commitNowAllowingStateLoss()
                    }
                fragment
            }

            15 -> {
                val key = target as HttpCapture
                key.status == RequestState.Requested
            }

            16 -> {
                // A registered callback hears a failure before the activity closes. With none
                // registered, the activity still finishes.
                val registration = QQLoginManager.resultCallback
                if (registration != null) {
                    val error = LoginResults.failure(
                        QQLoginManager.platform,
                        "数据错误"
                    )
                    (registration.delegate as ResultCallback).onResult(error)
                }

                val activity = target as QQOAuthActivity
                activity.finish()
            }

            17 -> {
                val supplier = target as IdSupplier
                "identifier support=${supplier.isSupported} limit=${supplier.isLimited}"
            }

            // Serializes the event only to build a log message; the returned string is the result.
            18 -> {
                val trackedEvent = target as MessageLite
                val value = JSONObject()

                MessageJsonWriter.writeMessage(trackedEvent, value)

                "Drop event: $value"
            }

            19 -> {
                ResultHub.listener?.onReceive(target as ResultPayload)
                Unit
            }

            20 -> {
                val format = target as MediaFormat

                (if (format.containsKey("rotation-degrees")) format.getInteger("rotation-degrees") else null).let {
                    val value = it
                    value
                }
            }

            21 -> {
                val key = target as MediaMetadataRetriever

                // Missing metadata gives null, as does a non-integer value such as "29.97".
                key.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                    ?.let { it.toIntOrNull() }
            }

            22 -> target

            23 -> {
                val key = target as LambdaDispatcher
                key() as ViewModelStoreOwner
            }

            24 -> {
                val key = target as SquareLayoutManager
                // Rows needed for all items, rounding a partial last row up: 10 items over 3 spans
                // gives 4.
                ceil(key.getItemCount().toFloat() / key.spanCount).toInt()
            }

            25 -> {
                // Jar-backed entries come first, then classpath directories with a file URL. Other
                // URL schemes are dropped.
                val key = target as ClassLoader
                val pathEntries = key.getResources("").toList()
                    .filter { it.protocol == "file" }
                    .map { Pair(OooOOOO_2.OooO00o_3, app.blur.OooO0Oo_2.OooOO0O(File(it.toURI()))) }
                key.getResources("META-INF/MANIFEST.MF").toList()
                    .mapNotNull { url ->
                        url.toString()
                            .takeIf { it.startsWith("jar:file:") }
                            ?.takeIf { it.lastIndexOf("!") != -1 }
                            ?.let {
                                val path = it
                                val bang = path.lastIndexOf("!")
                                // Strips the leading "jar:" and everything from the last "!":
                                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes
                                // "file:/a/b.jar".
                                val sub = path.substring(4, bang)
                                URI.create(sub)
                                    .let { myZip ->
                                        val zipPath = app.blur.OooO0Oo_2.OooOO0O(File(myZip))
                                        val fileSystem = OooOOOO_2.OooO00o_3
                                        val jarFile = fileSystem.OooO0oo(zipPath).use { fileHandle ->
                                            var scanOffset = fileHandle.size() - 22
                                            // The end record is at least 22 bytes, so smaller
                                            // files are rejected. Scanning starts where a record
                                            // with an empty comment would begin.
                                            if (scanOffset < 0L) {
                                                throw IOException("not a zip: size=" + fileHandle.size())
                                            }
                                            // A trailing comment is at most 65535 bytes, so the
                                            // search stops 65536 bytes before the first candidate.
                                            // For a 100000-byte file it runs from 99978 down to
                                            // 34442.
                                            val stopOffset = maxOf(scanOffset - 65536L, 0L)
                                            lateinit var record: app.tasks.OooO00o_2
                                            var commentLength = 0
                                            // Scan backwards for the end of central directory record.
                                            while (true) {
                                                val source = Oooo_2.OooO0OO(fileHandle.OooO0O0(scanOffset))
                                                try {
                                                    if (source.OooO0oO() == 101010256) {
                                                        // Masking reads the 16-bit fields as unsigned.
                                                        val diskNumber = source.OooOOOo().toInt() and 0xffff
                                                        val centralDirectoryDisk = source.OooOOOo().toInt() and 0xffff
                                                        val entryCount = (source.OooOOOo().toInt() and 0xffff).toLong()
                                                        val totalEntryCount = (source.OooOOOo().toInt() and 0xffff).toLong()
                                                        // Archives split across disks are rejected: both
                                                        // counts must match and both disk numbers must be 0.
                                                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        // Skips the central directory size, which is not
                                                        // needed.
                                                        source.skip(4L)
                                                        // Read as unsigned so offsets past 2 GiB stay
                                                        // positive.
                                                        val directoryOffset = source.OooO0oO().toLong() and 0xffffffffL
                                                        commentLength = source.OooOOOo().toInt() and 0xffff
                                                        // commentLength lives outside the loop so a zip64
                                                        // record built later carries the same value.
                                                        record = app.tasks.OooO00o_2(entryCount, directoryOffset, commentLength)
                                                        source.OooOOo0(commentLength)
                                                        break
                                                    }
                                                } finally {
                                                    source.close()
                                                }
                                                scanOffset -= 1L
                                                if (scanOffset < stopOffset) {
                                                    throw IOException("not a zip: end of central directory signature not found")
                                                }
                                            }
                                            // A zip64 locator, when present, precedes the end of central directory record.
                                            val locatorOffset = scanOffset - 20
                                            // The locator is the 20 bytes right before the end
                                            // record. It is only looked for when there is room for
                                            // it.
                                            if (locatorOffset > 0L) {
                                                Oooo_2.OooO0OO(fileHandle.OooO0O0(locatorOffset)).use { locator ->
                                                    if (locator.OooO0oO() == 117853008) {
                                                        val locatorDisk = locator.OooO0oO()
                                                        val zip64RecordOffset = locator.OooOO0()
                                                        // Only a single-disk archive is accepted.
                                                        if (locator.OooO0oO() != 1 || locatorDisk != 0) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        // A zip64 record replaces the entry count and
                                                        // directory offset read from the end record.
                                                        record = Oooo_2.OooO0OO(fileHandle.OooO0O0(zip64RecordOffset)).use { zip64Record ->
                                                            val signature = zip64Record.OooO0oO()
                                                            if (signature != 101075792) {
                                                                throw IOException(
                                                                    "bad zip: expected " +
                                                                        app.tasks.OooO0oO_2.OooO0OO(101075792) +
                                                                        " but was " +
                                                                        app.tasks.OooO0oO_2.OooO0OO(signature)
                                                                )
                                                            }
                                                            // Skips the record size and the two version fields.
                                                            zip64Record.skip(12L)
                                                            val diskNumber = zip64Record.OooO0oO()
                                                            val recordDisk = zip64Record.OooO0oO()
                                                            val entryCount = zip64Record.OooOO0()
                                                            if (entryCount != zip64Record.OooOO0() || diskNumber != 0 || recordDisk != 0) {
                                                                throw IOException("unsupported zip: spanned")
                                                            }
                                                            // Skips the central directory size.
                                                            zip64Record.skip(8L)
                                                            val directoryOffset = zip64Record.OooOO0()
                                                            app.tasks.OooO00o_2(entryCount, directoryOffset, commentLength)
                                                        }
                                                    }
                                                }
                                            }
                                            val centralDirectoryOffset = record.OooO0O0
                                            val entries = ArrayList<app.tasks.OooO0Oo_2>()
                                            Oooo_2.OooO0OO(fileHandle.OooO0O0(centralDirectoryOffset)).use { directory ->
                                                for (index in 0L until record.OooO00o) {
                                                    val entry = app.tasks.OooO0oO_2.OooO0Oo(directory)
                                                    // A local header at or past the central directory
                                                    // means a corrupt archive, so reading stops with an
                                                    // error.
                                                    if (entry.OooO0oO >= centralDirectoryOffset) {
                                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                                    }
                                                    if (airpods.scanner.OooO00o_2.OooO0oO(entry.OooO00o)) {
                                                        entries.add(entry)
                                                    }
                                                }
                                            }
                                            Oooo0oO(zipPath, fileSystem, app.tasks.OooO0oO_2.OooO0O0(entries))
                                        }
                                        Pair(jarFile, app.tasks.OooO0OO_2.OooO0OO)
                                    }
                            }
                    }
                    .let { it + pathEntries }
            }

            26 -> {
                val behavior = target as FlingBehavior
                val flingBehavior = behavior as? TargetFlingBehavior
                // Any behavior other than TargetFlingBehavior, or a null target value, gives null.
                if (flingBehavior != null) flingBehavior.targetState.value as Int? else null
            }

            else -> {
                // Any other switchId needs target to be a State holding a zero-argument function.
                // The function is called and its result dropped.
                val holder = target as State<*>
                @Suppress("UNCHECKED_CAST")
                val key = holder.value as () -> Any?
                key()
                Unit
            }
        }
    }
}
