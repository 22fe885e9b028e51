package groupedmap

import app.bufferpool.PoolEntry
import app.bufferpool.PoolKey

/**
 * Groups pooled values by key, and keeps the groups in the order they were last asked for, so
 * [removeLast] takes a value from the least recently used group.
 */
class GroupedLinkedMap {
    private val head = PoolEntry(null)
    private val keyToEntry = HashMap<PoolKey, PoolEntry>()

    fun put(key: PoolKey, value: Any) {
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = PoolEntry(key)
            makeTail(entry)
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        add(entry, value)
    }

    fun get(key: PoolKey): Any? {
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = PoolEntry(key)
            keyToEntry[key] = entry
        } else {
            key.offer()
        }
        makeHead(entry)
        return removeLast(entry)
    }

    fun removeLast(): Any? {
        var last = head.prev
        while (last != head) {
            val removed = removeLast(last)
            if (removed != null) {
                return removed
            }
            // An empty group is unlinked and its key recycled.
            removeEntry(last)
            val key = last.owner as PoolKey
            keyToEntry.remove(key)
            key.offer()
            last = last.prev
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun add(entry: PoolEntry, value: Any) {
        if (entry.items == null) {
            entry.items = ArrayList<Any>()
        }
        (entry.items as ArrayList<Any>).add(value)
    }

    private fun removeLast(entry: PoolEntry): Any? {
        val items = entry.items
        val size = items?.size ?: 0
        return if (size > 0) items!!.removeAt(size - 1) else null
    }

    private fun makeHead(entry: PoolEntry) {
        removeEntry(entry)
        entry.prev = head
        entry.next = head.next
        updateEntry(entry)
    }

    private fun makeTail(entry: PoolEntry) {
        removeEntry(entry)
        entry.prev = head.prev
        entry.next = head
        updateEntry(entry)
    }

    private fun updateEntry(entry: PoolEntry) {
        entry.next.prev = entry
        entry.prev.next = entry
    }

    private fun removeEntry(entry: PoolEntry) {
        entry.prev.next = entry.next
        entry.next.prev = entry.prev
    }
}
