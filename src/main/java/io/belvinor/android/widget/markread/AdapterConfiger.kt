/*
 * Registers a RecyclerView adapter data observer that sends every kind of change (full refresh,
 * range change with or without payload, insert, remove, move) to one no-argument listener. It
 * returns a function that removes that observer again.
 */
package io.belvinor.android.widget.markread

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.doOnChanged(
  listener: () -> Unit
): () -> Unit {
  val observer = object : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
      listener()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
      listener()
    }

    override fun onItemRangeChanged(
      positionStart: Int,
      itemCount: Int,
      payload: Any?
    ) {
      listener()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      listener()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      listener()
    }

    override fun onItemRangeMoved(
      fromPosition: Int,
      toPosition: Int,
      itemCount: Int
    ) {
      listener()
    }
  }
  registerAdapterDataObserver(observer)
  // The caller has to keep this lambda and invoke it to detach; until then the observer stays
  // registered on the adapter.
  return {
    unregisterAdapterDataObserver(observer)
  }
}
