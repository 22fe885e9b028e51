package upgrade

import app.bufferpool.UpdateManager
import collect.ArrayCapacity
import collect.Lists
import collect.ObjectList
import collect.Preconditions2
import io.reactivex.functions.Consumer
import io.belvinor.android.update.model.Upgrade
import media.Album2

/**
 * Shared callback whose two fields are read as different types depending on
 * which of its two roles is invoked.
 */
class UpgradeErrorHandler(
        val service: Any,
        val upgrade: Any,
        val forced: Boolean
) : ItemFactory, Consumer<Throwable> {

    // Builds one UpgradeContext per entry of the album.
    override fun buildItems(position: Int, album: Album2, ids: IntArray): ObjectList {
        // These casts hold only in the item-factory role: service must be an UpgradeHost and
        // upgrade an UpgradeOptions, or this throws ClassCastException.
        val host = service as UpgradeHost
        val options = upgrade as UpgradeOptions
        val listener = UpgradeSource(host)
        Preconditions2.checkNonNegative(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var count = 0
        for (index in 0 until album.length) {
            val upgradeContext = UpgradeContext(position, album, index, options, ids[index], forced, listener)
            // When full, the array is regrown before the write, so count never passes items.size.
            if (items.size < count + 1) {
                // Grow the backing array before appending.
                items = items.copyOf(ArrayCapacity.grow(items.size, count + 1))
            }
            // ids is read at each album index, so it needs at least album.length entries.
            items[count++] = upgradeContext
        }
        // Only the first count slots are exposed; with an empty album this is an empty list.
        return Lists.asList(count, items)
    }

    /**
     * In the error role, the same two fields must instead be an UpdateManager and an Upgrade.
     */
    override fun accept(e: Throwable) {
        (service as UpdateManager).handleDownloadError(upgrade as Upgrade, forced, e)
    }
}
