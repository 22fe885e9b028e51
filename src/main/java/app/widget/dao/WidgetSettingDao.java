/*
 * Declares synchronous Room operations on IpodMusicWidgetData rows; findIpodMusicWidgetById
 * returns the row with the given id or null, and insert returns the new row id.
 */
package app.widget.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.widget.data.IpodMusicWidgetData;

public interface WidgetSettingDao {
    @Delete
    int delete(IpodMusicWidgetData... ipodMusicWidgetDataArr);

    @Insert
    long insert(IpodMusicWidgetData ipodMusicWidgetData);

    @Update
    int update(IpodMusicWidgetData... ipodMusicWidgetDataArr);

    @Query("SELECT * FROM IpodMusicWidgetData where id = :id")
    IpodMusicWidgetData findIpodMusicWidgetById(int id);
}
