/*
 * Value holder for one personal list row: a boolean flag, a date string and a list of content
 * entries. Its equality, hashing and text form are all built from these three fields.
 */
package app.sharemusic;

import androidx.compose.animation.core.LayoutHelperKt;

import java.util.ArrayList;

public final class ShareMusicPersonalItem {
    public final ArrayList<ShareMusicPersonalContentData> data;
    public final String date;
    public final boolean isDate;

    public ShareMusicPersonalItem(boolean z, String date, ArrayList<ShareMusicPersonalContentData> data) {
        this.isDate = z;
        this.date = date;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShareMusicPersonalItem) {
            ShareMusicPersonalItem shareMusicPersonalItem = (ShareMusicPersonalItem) obj;
            // Two items are equal only when the flag, the date text and the entry list all match;
            // list equality compares the entries in order.
            return this.isDate == shareMusicPersonalItem.isDate && this.date.equals(shareMusicPersonalItem.date) && this.data.equals(shareMusicPersonalItem.data);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal items always hash alike.
        return this.data.hashCode() + LayoutHelperKt.combineHashes(Boolean.hashCode(this.isDate) * 31, 31, this.date);
    }

    @Override
    public final String toString() {
        return "ShareMusicPersonalItemData(isDate=" + this.isDate + ", date=" + this.date + ", data=" + this.data + ")";
    }
}
