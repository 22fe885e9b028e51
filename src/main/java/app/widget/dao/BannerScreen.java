/*
 * Runs a prepared Room query on the database of a MyLocalWidgetDaoImpl and turns every result row
 * into a WidgetDraft, returning them as a list in cursor order. When a Sentry span is active, the
 * query runs under a child span that is finished after the cursor closes, even if mapping throws.
 * The statement is released only on finalization, so call can run more than once while the object
 * lives.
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

public final class BannerScreen implements Callable<List<WidgetDraft>> {
   /**
    * The query this callable owns: each call runs it again, and finalize releases it.
    */
   public final RoomSQLiteQuery $tmpStatement;
   public final MyLocalWidgetDaoImpl dao;

   public BannerScreen(MyLocalWidgetDaoImpl dao, RoomSQLiteQuery statement) {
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
         // Column indexes are looked up by name once, before the row loop; a missing column makes
         // getColumnIndexOrThrow throw, and the finally block still closes the cursor.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int familyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "family");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int widgetDataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetDataId");
         int widgetStyleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetStyleId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int patternIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
         // Sized to the row count so adds never grow the list; zero rows give an empty list, never
         // null.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            WidgetDraft draft = new WidgetDraft();
            draft.setId(cursor.getInt(idIndex));
            draft.setFamily(cursor.getString(familyIndex));
            draft.setType(cursor.getString(typeIndex));
            draft.setInterval(cursor.getInt(widgetDataIdIndex));
            draft.setSelectedStyle(cursor.getInt(widgetStyleIdIndex));
            // Only name and pattern are checked for SQL NULL; the other columns are read directly.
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
