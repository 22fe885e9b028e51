package app.module

/**
 * Marker of a list adapter's feature module (the list adapters built on ui.base.BindingAdapter
 * implement it). It declares no members: none are called on it.
 */
interface AdapterModule
