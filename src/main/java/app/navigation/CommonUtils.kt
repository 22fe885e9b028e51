/*
 * Collects unrelated static helpers: resource and string lookups, View measuring and laying out,
 * Compose modifiers with rounded-corner shapes, Room schema and SQL helpers, logging, callback
 * error reporting and activity launching. Most helpers are independent and share no state. The
 * Compose group helpers depend on call order: clipRoundedCornersInGroup opens a replaceable group
 * without closing it, and endComposeGroups closes one group, a node and then three more groups.
 * Callers must pair these with the matching starts made elsewhere.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import com.meizu.cloud.pushinternal.DebugLogger
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import java.util.HashMap
import java.util.HashSet

import org.json.JSONException

import app.cache.DiskCache
import app.bootstrap.AppContextHolder
import app.carcontrol.VehicleStatusFragment
import app.client.ApiClient
import app.platform.PlatformBridge
import app.settings.FishWorkCountdownFragment
import app.spans.SpanBuilder
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.data.WidgetDraft
import app.widget4.AppUtils

import app.logging.LogUtils as Logger2
import kotlinx.coroutines.flow.MutableStateFlow
import io.reactivex.Observable

object CommonUtils {
    fun getColor2(i: Int, fishWorkCountdownFragment: FishWorkCountdownFragment): Int {
        return fishWorkCountdownFragment.resources.getColor(i)
    }
    /**
     * Maps level 1 to 1, 2 to 3 and 3 to 25. Any other input, such as 0 or 4, throws
     * NullPointerException instead of returning a default.
     */
    fun mapLevelToValue(i: Int): Int {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    return 25
                }
                throw NullPointerException()
            }
            return 3
        }
        return 1
    }
    fun measureWidth(
        i: Int,
        i2: Int,
        layout: View,
        i3: Int
    ): Int {
        // The width spec i3 is passed through unchanged. The height spec is built from size i and
        // mode i2. Only the resulting measured width is returned.
        layout.measure(i3, View.MeasureSpec.makeMeasureSpec(i, i2))
        return layout.measuredWidth
    }
    fun queryPackageValue(
        context: Context,
        context2: Context,
        str: String,
        str2: String
    ): Int {
        // The instance from getInstance is only read through javaClass and is not used further.
        // The id comes from getResourceId, which receives context2, not context.
        PlatformBridge.getInstance(context)?.javaClass
        return PlatformBridge.getResourceId(context2, str,    str2)
    }
    fun layoutWidth(
        layout: View,
        i: Int,
        i2: Int,
        i3: Int
    ): Int {
        // The bottom edge is the view's measured height, so with top i2 the laid-out height is
        // measuredHeight minus i2. The width is i3 minus i, for example left 10 and right 110 give
        // 100.
        layout.layout(i, i2, i3, layout.measuredHeight)
        return layout.width
    }
    fun backgroundRounded(
        radius: Float,
        modifier: Modifier,
        j: Long
    ): Modifier {
        // j is used as Compose's packed ULong colour value, not as a plain 0xAARRGGBB int. The
        // radius is in dp.
        return modifier.background(
            Color(j.toULong()),
            RoundedCornerShape(radius.dp)
        )
    }
    fun borderRounded(
        radius: Float,
        modifier: Modifier,
        f: Float,
        j: Long
    ): Modifier {
        // The stroke is f dp wide and follows the same rounded shape that the clip helpers use.
        return modifier.border(
            f.dp,
            Color(j.toULong()),
            RoundedCornerShape(  radius.dp)
        )
    }
    fun clipRoundedCornersInGroup(
        radius: Float,
        modifier: Modifier,
        composer: Composer,
        key: Int
    ): Modifier {
        val clipped = modifier.clip(
            RoundedCornerShape(  radius.dp)
        )
        // The group is started after clipping and is left open. A later endReplaceableGroup is
        // needed to keep the composer's groups balanced.
        composer.startReplaceableGroup(key)
        return clipped
    }
    fun clipRoundedCorners(
        modifier: Modifier,
        radius: Float
    ): Modifier {
        return modifier.clip(
            RoundedCornerShape(  radius.dp)
        )
    }
    fun insertAndBoxInt(
        myLocalWidgetDaoImpl: MyLocalWidgetDaoImpl,
        widgetDraft: WidgetDraft,
        i: Int
    ): Int {
        // The insert result is ignored, and i comes back unchanged.
        myLocalWidgetDaoImpl.insert(widgetDraft)
        return i
    }
    fun getThemeColor(
        vehicleStatusFragment: VehicleStatusFragment,
        i: Int
    ): Int {
        return vehicleStatusFragment.resources.getColor(i)
    }
    @Composable
    fun stringResourceInGroup(
        composer: Composer,
        key: Int,
        i: Int
    ): String {
        // The lookup runs inside its own replaceable group, keyed by key, which is closed before
        // returning.
        composer.startReplaceableGroup(key)
        val string = stringResource(
            i
        )
        composer.endReplaceableGroup()
        return string
    }
    fun getStringChecked(
        spanBuilder: SpanBuilder,
        str: String,
        context: Context,
        i: Int,
        str2: String
    ): String {
        // Only context and i take part. spanBuilder, str and str2 are ignored.
        var string =  context.getString(i)
        return string
    }
    @JvmStatic
    fun concatTableInfo(
        str: String,
        tableInfo: TableInfo,
        str2: String,
        tableInfo2: TableInfo
    ): String {
        // Joins the parts in the order str, tableInfo, str2, tableInfo2, using each TableInfo's
        // toString.
        return StringBuilder(str)
            .append(tableInfo)
            .append(str2)
            .append(tableInfo2)
            .toString()
    }
    @JvmStatic
    fun getContextString(
        contextHolder: AppContextHolder,
        i: Int,
        str: String
    ): String {
        val string = contextHolder.context
            .getString(i)
        return string
    }
    @JvmStatic
    fun putColumnAndCreateSet(
        hashMap: HashMap<String, TableInfo.Column>,
        str: String,
        column: TableInfo.Column,
        i: Int
    ): HashSet<TableInfo.Column> {
        // A column already stored under str is replaced.
        hashMap.put(
           str,
          column
         )
        // Returns a new empty set unrelated to the map, with initial capacity i. A negative i
        // makes HashSet throw IllegalArgumentException.
        return HashSet<TableInfo.Column>( i)
    }
    @JvmStatic
    fun <T : Any> createFromClass(
        cls: Class<T>,
        str: String
    ): Observable<T> {
        // The request is built from str and the Kotlin class of cls, then converted for the
        // return.
        return ApiClient.getRequestOf(
           str,
            cls.kotlin
        )
            .asFlow()
    }
    fun putArrayAndCreate(
        arr: Array<DiskCache>,
        paramMap: MutableMap<String, Any?>,
        str: String,
        str2: String,
        obj: Any?
    ): DiskCache {
        // The list is a fixed-size view backed by arr, stored under str and replacing any earlier
        // value. obj is unused.
        paramMap.put( str, java.util.Arrays.asList(*arr))
        return DiskCache(
           str2,
            0,
            3
        )
    }
    @Composable
    @JvmStatic
    fun spacerHeight(
        spacing: Float
    ) {
        Spacer(
            modifier = Modifier.height(
                spacing .dp
            )
        )
    }
    /** spacerHeight's compiled form, for Java callers that pass the composer: a spacer [height] dp tall. */
    @JvmStatic
    fun spacerHeight(height: Number, modifier: Modifier, composer: Composer, changed: Int) {
        (spacerForm as androidx.compose.runtime.internal.ComposableLambda).invoke(height, modifier, composer, 0)
    }

    /**
     * Heights of any Number type are converted to Float before becoming dp.
     */
    private val spacerForm: @Composable (Number, Modifier) -> Unit = { h, m -> Spacer(m.height(h.toFloat().dp)) }

    /**
     * Ends one group, then a node, then three groups. The order has to mirror, in reverse, the
     * starts made by the caller.
     */
    fun endComposeGroups(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
    fun notifyUiError(
        i: Int,
        str: String,
        str2: String,
        iUiListener: IUiListener
    ) {
        // The code and both strings are wrapped into a UiError and delivered through the
        // listener's onError.
        iUiListener.onError(
            UiError( i, str, str2)
        )
    }
    fun logWithCode(
        i: Int,
        str: String,
        str2: String
    ) {
        // The message is str followed by i, logged under tag str2. For example, str "code=" and i
        // 404 log "code=404".
        Logger2.log(
           str2,
            StringBuilder( str).append(i)
                .toString()
        )
    }
    @JvmStatic
    fun startActivityWithExtras(
        intent: Intent,
        bundle: Bundle,
        intent2: Intent,
        context: Context,
        intent3: Intent
    ) {
        // Extras go on intent, the flag check applies to intent2, and only intent3 is started.
        // These may be the same object or three different ones.
        intent.putExtras( bundle)
        AppUtils.addNewTaskFlagIfNeeded(
            context ,
           intent2
        )
        context.startActivity(
           intent3
        )
    }
    fun drawLayoutToBitmap(
        bitmap: Bitmap,
        str: String,
        target: Bitmap,
        layout: View
    ) {
        // Draws the view at its current size onto target. bitmap and str are unused. An immutable
        // target makes the Canvas constructor throw IllegalStateException.
        layout.draw(
            Canvas(
                 target
            )
        )
    }
    fun logException(
        exc: Exception,
        sb: StringBuilder,
        str: String
    ) {
        // Appends to the caller's builder, so sb keeps the message afterwards. A null message
        // appends "null".
        DebugLogger.e(
           str,
            sb.append(
                 exc .message
            )
                .toString()
        )
    }
    @JvmStatic
    fun execSqlStatements(
        supportSQLiteDatabase: SupportSQLiteDatabase,
        str: String,
        str2: String,
        str3: String,
        str4: String
    ) {
        // Runs the four statements in order. If one throws, the later ones are not run.
        supportSQLiteDatabase.execSQL(
           str
        )
        supportSQLiteDatabase.execSQL(
           str2
        )
        supportSQLiteDatabase.execSQL(
           str3
        )
        supportSQLiteDatabase.execSQL(
             str4
        )
    }
    fun requireNull(
        value: Any?
    ) {
        // Any non-null value throws ClassCastException. Only null passes.
        if (value != null) {
            throw ClassCastException()
        }
    }
    @JvmStatic
    fun matchesValue(
        number: Number,
        i2: Int,
        target: MutableStateFlow<Any?>,
        obj: Any?
    ): Boolean {
        // The converted number is discarded. compareAndSet stores i2 only if the current value
        // equals obj, and it returns whether the swap happened.
        number.toInt()
        return target.compareAndSet(
            obj,   i2
        )
    }
    fun logJsonException(
        jSONException: JSONException,
        sb: StringBuilder,
        str: String
    ) {
        // Same as logException, but for JSONException: the message is appended to sb and logged
        // under tag str.
        DebugLogger.e(
       str,
            sb.append(
                 jSONException.message
            )
                .toString()
        )
    }
}
