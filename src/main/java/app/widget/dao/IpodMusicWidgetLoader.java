/*
 * Runs a prepared Room query on an IpodMusicWidgetDaoImpl's database and builds one
 * IpodMusicWidgetData from the first result row, returning null when there are no rows. The
 * clickActionType column holds a WidgetAppType ordinal and must be non-null. When a Sentry span is
 * active, the query is traced under a child span, and the statement is released only when the
 * object is finalized.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.IpodMusicWidgetData;
import app.widget.data.WidgetAppType;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class IpodMusicWidgetLoader implements Callable<IpodMusicWidgetData> {
   public final RoomSQLiteQuery $tmpStatement;
   public final IpodMusicWidgetDaoImpl dao;

   public IpodMusicWidgetLoader(IpodMusicWidgetDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.$tmpStatement = statement;
   }

   @Override
   public final void finalize() {
      this.$tmpStatement.release();
   }

   @Override
   public IpodMusicWidgetData call() {
      ISpan parentSpan = Sentry.getSpan();
      // Both stay null unless a row is read, so an empty cursor returns null.
      WidgetAppType clickActionType = null;
      IpodMusicWidgetData result = null;
      // Trace the query as a child of the current Sentry span, if any.
      ISpan span = null;
      if (parentSpan != null) {
         span = parentSpan.startChild("db.sql.room", "io.belvinor.android.box.db.dao.IpodMusicWidgetDao");
      }

      Cursor cursor = DBUtil.query(this.dao.getDatabase(), this.$tmpStatement, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int familyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "family");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
         int clickActionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickActionType");
         // Only the first row is read; any later rows are ignored.
         if (cursor.moveToFirst()) {
            int id = cursor.getInt(idIndex);
            String family = cursor.getString(familyIndex);
            String type = cursor.getString(typeIndex);
            // Unlike clickActionType, name and pattern get no NULL check here.
            String name = cursor.getString(nameIndex);
            String pattern = cursor.getString(patternIndex);
            Integer clickActionValue;
            if (cursor.isNull(clickActionTypeIndex)) {
               clickActionValue = null;
            } else {
               clickActionValue = cursor.getInt(clickActionTypeIndex);
            }

            // The stored value is the enum's ordinal.
            if (clickActionValue != null) {
               int ordinal = clickActionValue;
               // Example: a stored 0 maps to the first WidgetAppType constant; a value outside 0
               // to values().length - 1 throws ArrayIndexOutOfBoundsException.
               clickActionType = WidgetAppType.values()[ordinal];
            }

            // Reached when the column is NULL, so such a row fails instead of yielding an object
            // without a click action; the cursor is still closed.
            if (clickActionType == null) {
               throw new IllegalStateException("Expected NON-NULL 'io.belvinor.android.box.db.entity.MusicWidgetClickActionType', but it was NULL.");
            }

            result = new IpodMusicWidgetData(id, family, type, name, pattern, clickActionType);
         }
      } finally {
         cursor.close();
         if (span != null) {
            span.finish();
         }
      }

      return result;
   }
}
