/*
 * Binds a ShareMusicWidgetDbData into an UPDATE OR ABORT statement for Room's
 * EntityDeletionOrUpdateAdapter, rewriting all eight columns of the row whose id matches.
 * Placeholders 1 to 8 are bound in the same order and with the same null handling as the insert
 * adapter.
 */
package app.widget.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.data.ShareMusicWidgetDbData

internal class ShareMusicWidgetUpdateAdapter(database: RoomDatabase, val converters: ShareMusicWidgetDaoImpl) : androidx.room.EntityDeletionOrUpdateAdapter<ShareMusicWidgetDbData>(database) {
    /**
     * The SET id and the WHERE key both come from entity.id, so this statement cannot move a row
     * to a new id. OR ABORT stops the statement on a constraint error.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `ShareMusicWidgetDbData` SET `id` = ?,`song` = ?,`artist` = ?,`cover` = ?,`shareRef` = ?,`user` = ?,`createdAt` = ?,`code` = ? WHERE `id` = ?"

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
            statement.bindNull(5) } else { statement.bindString(5, shareRef) }
        val _tmp: String? = converters.user.toJson2(entity.user)
        if (_tmp == null) {
            statement.bindNull(6) } else { statement.bindString(6, _tmp) }
        val createdAt = entity.createdAt
        if (createdAt == null) {
            statement.bindNull(7) } else {
            statement.bindString(7, createdAt) }
        val code = entity.code
        if (code == null) {
            statement.bindNull(8) } else {
            statement.bindString(8, code) }
        // Placeholder 9 is the WHERE id: with entity.id 7 only row 7 is updated, and no row
        // changes if none has that id.
        statement.bindLong(9, entity.id.toLong())
    }
}
