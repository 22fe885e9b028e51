/*
 * Runs a prepared Room query on a MyLocalWidgetDaoImpl's database and maps every result row to a
 * WidgetDraft, returning the list in cursor order. Under an active Sentry span the query gets a
 * child span, finished once the cursor is closed even when mapping throws. The statement stays
 * held until finalization, so the same instance can run the query again on each call.
 */
package app.widget.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.widget.data.WidgetDraft;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WidgetLiveQuery implements Callable<List<WidgetDraft>> {
   /**
    * The query owned by this callable; call reuses it each time, and only finalize releases it.
    */
   public final RoomSQLiteQuery $tmpStatement;
   public final MyLocalWidgetDaoImpl dao;

   public WidgetLiveQuery(MyLocalWidgetDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.$tmpStatement = statement;
   }

   @Override
   public final void finalize() {
      this.$tmpStatement.release();
   }

   @Override
   public List<WidgetDraft> call() {
      ISpan parentSpan = Sentry.getSpan();
      // Trace the query as a child of the current Sentry span, if any.
      ISpan span = null;
      if (parentSpan != null) {
         span = parentSpan.startChild("db.sql.room", "io.belvinor.android.box.db.dao.MyLocalWidgetDao");
      }

      Cursor cursor = DBUtil.query(this.dao.getDatabase(), this.$tmpStatement, false, null);
      List<WidgetDraft> list;

      try {
         // Indexes are resolved by column name once before the loop; if a column is missing,
         // getColumnIndexOrThrow throws and the finally block still closes the cursor and ends the
         // span.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int familyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "family");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int widgetDataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetDataId");
         int widgetStyleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetStyleId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
         // Pre-sized to the row count; a query with no rows returns an empty list rather than
         // null.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            WidgetDraft draft = new WidgetDraft();
            draft.setId(cursor.getInt(idIndex));
            draft.setFamily(cursor.getString(familyIndex));
            draft.setType(cursor.getString(typeIndex));
            draft.setInterval(cursor.getInt(widgetDataIdIndex));
            draft.setSelectedStyle(cursor.getInt(widgetStyleIdIndex));
            // Name and pattern are the only columns given a NULL check; the rest are read as they
            // are.
            if (cursor.isNull(nameIndex)) {
               draft.setName(null);
            } else {
               draft.setName(cursor.getString(nameIndex));
            }

            if (cursor.isNull(patternIndex)) {
               draft.setPattern(null);
            } else {
               draft.setPattern(cursor.getString(patternIndex));
            }

            list.add(draft);
         }
      } finally {
         cursor.close();
         if (span != null) {
            span.finish();
         }
      }

      return list;
   }
}
