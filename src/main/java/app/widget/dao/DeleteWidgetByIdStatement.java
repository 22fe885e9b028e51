/*
 * Supplies the SQL text for one of thirteen shared delete statements, chosen by an index fixed at
 * construction. Room's SharedSQLiteStatement asks createQuery for this text when it compiles the
 * statement. Callers bind the single ? parameter at position 1 before running it. Indexes 0 to 10
 * delete one row of a widget table by id, while 11 and every other value delete log rows against a
 * time cutoff.
 */
package app.widget.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWidgetByIdStatement extends SharedSQLiteStatement {
  // Selects which delete statement this instance builds.
  public final int queryIndex;
  public DeleteWidgetByIdStatement(RoomDatabase database, int queryIndex) {
    super(database);
    this.queryIndex = queryIndex;
  }

  @Override
  public final String createQuery() {
    // For example, index 4 yields the TimeWidgetData delete, so binding 7 removes the row whose id
    // is 7.
    switch (this.queryIndex) {
      case 0: {
        final String _query = "DELETE FROM SignWidgetDbData WHERE id = ?";
        return _query;
      }
      case 1: {
        final String _query = "DELETE FROM StandbyPresentData WHERE id = ?";
        return _query;
      }
      case 2: {
        final String _query = "DELETE FROM SystemInfoOSWidgetDbData WHERE id = ?";
        return _query;
      }
      case 3: {
        final String _query = "DELETE FROM SystemInfoWidgetDbData WHERE id = ?";
        return _query;
      }
      case 4: {
        final String _query = "DELETE FROM TimeWidgetData WHERE id = ?";
        return _query;
      }
      case 5: {
        final String _query = "DELETE FROM TrendWidgetDbData WHERE id = ?";
        return _query;
      }
      case 6: {
        final String _query = "DELETE FROM WatermarkPhotoDBData WHERE id = ?";
        return _query;
      }
      case 7: {
        final String _query = "DELETE FROM WealthGodImageDbData WHERE id = ?";
        return _query;
      }
      case 8: {
        final String _query = "DELETE FROM WeatherWidgetData WHERE id = ?";
        return _query;
      }
      case 9: {
        final String _query = "DELETE FROM WidgetSlotDbData WHERE id = ?";
        return _query;
      }
      case 10: {
        final String _query = "DELETE FROM WordWidgetDbData WHERE id = ?";
        return _query;
      }
      // Unlike the id cases, this compares a time column and removes every row at or before the
      // bound value, which can be many rows.
      case 11: {
        final String _query = "delete from http_capture where requestTime <= ?";
        return _query;
      }
      // Strict less-than: rows whose ts equals the bound value are kept, unlike the <= cutoff of
      // case 11.
      default: {
        final String _query = "DELETE FROM UploadLog WHERE ts < ?";
        return _query;
      }
    }
  }
}
