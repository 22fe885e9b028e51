/*
 * Binds a ShareMusicWidgetDbData into an INSERT OR REPLACE statement for Room's
 * EntityInsertionAdapter. Placeholders 1 to 8 follow the column list order. Each nullable text
 * field binds NULL when absent, and user is first turned into text by converters.user.toJson2.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.ShareMusicWidgetDbData

internal class ShareMusicWidgetInsertAdapter(database: RoomDatabase, val converters: ShareMusicWidgetDaoImpl) : androidx.room.EntityInsertionAdapter<ShareMusicWidgetDbData>(database) {
    /**
     * nullif(?, 0) stores NULL when id is 0, so a widget built with id 0 gets a key from SQLite if
     * id is an INTEGER PRIMARY KEY. Any other id, for example 7, replaces an existing row 7.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `ShareMusicWidgetDbData` (`id`,`song`,`artist`,`cover`,`shareRef`,`user`,`createdAt`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ShareMusicWidgetDbData) {
        statement.bindLong(1, entity.id.toLong())
        val song = entity.song
        if (song == null) {
            statement.bindNull(2) } else {
            statement.bindString(2, song) }
        val artist = entity.artist
        if (artist == null) {
            statement.bindNull(3) } else {
            statement.bindString(3, artist) }
        val cover = entity.cover
        if (cover == null) {
            statement.bindNull(4) } else {
            statement.bindString(4, cover) }
        val shareRef = entity.shareRef
        if (shareRef == null) {
            statement.bindNull(5) } else {
            statement.bindString(5, shareRef) }
        // A null from toJson2 binds NULL into the user column, just like the plain text fields.
        val _tmp: String? = converters.user.toJson2(entity.user)
        if (_tmp == null) {
            statement.bindNull(6) } else {
            statement.bindString(6, _tmp) }
        val createdAt = entity.createdAt
        if (createdAt == null) {
            statement.bindNull(7) } else {
            statement.bindString(7, createdAt) }
        val code = entity.code
        if (code == null) {
            statement.bindNull(8) } else {
            statement.bindString(8, code) }
    }
}
