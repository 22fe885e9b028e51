/*
 * Node of a circular doubly linked list; a new entry points to itself both ways and holds an owner
 * key and an item list.
 */
package app.bufferpool;

import java.util.ArrayList;

public final class PoolEntry {
	public PoolEntry prev;
	public PoolEntry next;
	public final Object owner;
	public ArrayList items;

	public PoolEntry(PoolKey owner) {
		prev = this;
		next = this;
		this.owner = owner;
	}
}
