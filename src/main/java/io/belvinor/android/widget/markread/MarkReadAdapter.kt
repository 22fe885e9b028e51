/*
 * A base adapter that, while it is attached to a RecyclerView, passes each data change to that
 * RecyclerView's read-state handler through onAdapterChanged, and stops on detach.
 */
package io.belvinor.android.widget.markread

import androidx.recyclerview.widget.RecyclerView

abstract class MarkReadAdapter<VH : RecyclerView.ViewHolder> :
  RecyclerView.Adapter<VH>() {
  private var adapterObserverUnwatch: (() -> Unit)? = null

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Dropping any earlier observer first leaves only one registration, even if the adapter is
    // attached again without a detach in between.
    cancelAdapterObserver()
    adapterObserverUnwatch = doOnChanged {
      recyclerView.getRVReadStateHandler().onAdapterChanged()
    }
  }

  private fun cancelAdapterObserver() {
    adapterObserverUnwatch?.let {
      it()
      adapterObserverUnwatch = null
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    cancelAdapterObserver()
  }
}
