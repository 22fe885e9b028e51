/*
 * Fetches the folder widget record keyed by the draft's interval, through the folder DAO's
 * implementation class.
 */
package app.widget.preview

import app.widget.dao.FolderWidgetDao_Impl
import app.widget.data.WidgetDraft
import io.belvinor.android.box.db.AppDb

internal suspend fun queryRecord(db: AppDb, item: WidgetDraft) =
    (db.folderWidgetDao() as FolderWidgetDao_Impl).query(item.interval)
