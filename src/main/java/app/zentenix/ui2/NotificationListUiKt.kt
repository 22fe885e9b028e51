/*
 * Shows a screen listing stored notification records, read straight from a Room database, with a
 * toolbar and an empty-state message. NotificationList runs a raw SQL query once inside remember
 * and copies each cursor row into a record. It wraps the rows in a Compose snapshot list, so
 * clearing that list recomposes the screen into its empty state. The same list is passed to the
 * toolbar's clear icon and to a NotificationClearTask. notificationItem draws one record as a
 * tappable card that launches the app whose package name is stored in fontName, picks an icon and
 * shows the time relative to now.
 */
@file:JvmName("NotificationListUiKt")

package app.zentenix.ui2

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.ui.base.actionButton
import app.ui.base.advancedShadow
import app.island.ZenteNixConfig
import app.util.date.DateUtils
import app.widget.data.WidgetDataRecord as NotificationDBData
import app.data.repository.WidgetRepository
import app.zentenix.ui2.NotificationClearTask
import com.bradalor.birth.R
import io.sentry.ISpan
import io.sentry.Sentry

@Composable
fun NotificationList(onFinish: () -> Unit) {
    val context = LocalContext.current
    // remember keeps the loaded list across recompositions, so the blocking query runs on the
    // composing thread only when this composable first enters composition.
    val list = remember {
        // Load all stored notifications, newest first
        val database: RoomDatabase = WidgetRepository.getInstance().db
        // With no active Sentry span, childSpan stays null and the later finish call is skipped by
        // the safe call.
        val span: ISpan? = Sentry.getSpan()
        val childSpan: ISpan? = span?.startChild("db.sql.room", "io.belvinor.android.box.db.dao.NotificationDao")
        // The second argument is 0 because the SQL has no bind parameters. The pooled statement
        // must be released, which the finally block does.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `NotificationDBData`.`id` AS `id`, `NotificationDBData`.`notifyId` AS `notifyId`, `NotificationDBData`.`packageName` AS `packageName`, `NotificationDBData`.`title` AS `title`, `NotificationDBData`.`content` AS `content`, `NotificationDBData`.`smallIcon` AS `smallIcon`, `NotificationDBData`.`largeIcon` AS `largeIcon`, `NotificationDBData`.`date` AS `date` FROM NotificationDBData order by id desc",
            0
        )
        // Room's guard that this blocking query is not running inside a suspending transaction on
        // this thread.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false, null)
        try {
            // Presizing to cursor.count avoids regrowing the list while rows are added.
            val result = ArrayList<NotificationDBData>(cursor.count)
            while (cursor.moveToNext()) {
                val item = NotificationDBData()
                // Indexes follow the SELECT order: 0 id, 1 notifyId into themeName, 2 packageName
                // into fontName, 3 title into sentence, 4 content into extra, 5 smallIcon into
                // iconBytes, 6 largeIcon into previewBytes, 7 date into updateTime.
                item.id = cursor.getInt(0)
                item.themeName = cursor.getString(1)
                item.fontName = cursor.getString(2)
                item.sentence = cursor.getString(3)
                item.extra = cursor.getString(4)
                // BLOB columns are null-checked first so absent icons stay null instead of being
                // read.
                item.iconBytes = if (cursor.isNull(5)) null else cursor.getBlob(5)
                item.previewBytes = if (cursor.isNull(6)) null else cursor.getBlob(6)
                item.updateTime = cursor.getLong(7)
                result.add(item)
            }
            result
        } finally {
            cursor.close()
            childSpan?.finish()
            statement.release()
        }.toMutableStateList()
    }
    val onCleared = remember { { list.clear() } }
    // Sits in the composable body outside remember, so it runs again on every recomposition with
    // the current list.
    app.widget4.AppUtils.setLogTag(null, NotificationClearTask(list, 0))
    Column(
        verticalArrangement = if (list.isNotEmpty()) {
            Arrangement.Top
        } else {
            Arrangement.Center
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clear icon receives the same state list, so clearing through it switches this screen
        // to the empty branch.
        actionButton(stringResource(R.string.dynamic_island_notification_list_toolbar_title), { NotificationClearIcon(context, list) }, onBack = { onFinish() })
        if (list.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 20.dp).verticalScroll(rememberScrollState())
            ) {
                list.forEach {
                    if (it != null) {
                        // padding(8.dp) on a Spacer with no size of its own gives a 16dp gap above
                        // each card.
                        Spacer(modifier = Modifier.padding(8.dp))
                        notificationItem(it)
                    }
                }
            }
        } else {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth().fillMaxHeight()
            ) {
                Text(
                    text = stringResource(R.string.dynamic_island_notification_list_empty),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    color = colorResource(R.color.dark_brown),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@Composable
@JvmName("NotificationItem")
fun notificationItem(record: NotificationDBData) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().advancedShadow(
            color = Color.Black,
            alpha = 0.07f,
            cornerRadius = 12.dp,
            blurRadius = 20.dp
        ).clip(RoundedCornerShape(12.dp)).background(Color.White).padding(vertical = 13.dp).clickable(
            onClick = {
                context.packageManager.getLaunchIntentForPackage(record.fontName)?.let { context.startActivity(it) }
            }
        ).padding(start = 15.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // For packages in chatPackages, the installed app icon is skipped and the stored bitmaps
        // are used instead. runCatching turns a lookup failure, such as an uninstalled package,
        // into null.
        var bitmap: Bitmap? = if (!ZenteNixConfig.chatPackages.contains(record.fontName)) {
            val drawable: Drawable? = runCatching {
                context.packageManager.getApplicationInfo(record.fontName, 0).loadIcon(context.packageManager)
            }.getOrNull()
            drawable?.toBitmap()
        } else null
        // Fall back to the large icon, then the small icon, then the default image
        if (bitmap == null) {
            // decodeByteArray returns null for bytes it cannot decode, so an unreadable large icon
            // falls through to the small icon.
            bitmap = record.previewBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?: record.iconBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?: BitmapFactory.decodeResource(context.resources, R.drawable.ill_box_main)
        }
        // The non-null assertion relies on the bundled drawable always decoding when both stored
        // icons are missing.
        Image(
            bitmap = bitmap!!.asImageBitmap(),
            contentDescription = "",
            modifier = Modifier.size(24.dp).advancedShadow(
                color = Color.Black,
                alpha = 0.07f,
                cornerRadius = 6.dp,
                blurRadius = 10.dp
            ),
        )
        // padding(10.dp) on an empty Spacer yields a 20dp gap between icon and text.
        Spacer(modifier = Modifier.padding(10.dp))
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = record.sentence,
                color = colorResource(R.color.dark_brown),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.padding(4.dp))
            Text(
                text = record.extra,
                color = colorResource(R.color.color_87807D),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.padding(15.dp))
        // weight(1f) gives the timestamp the remaining row width, and End alignment pins it to the
        // card's right edge.
        Text(
            text = DateUtils.formatRelativeTime(record.updateTime),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.color_cccccc),
            fontSize = 12.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
