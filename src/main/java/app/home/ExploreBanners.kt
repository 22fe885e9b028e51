package app.home

import androidx.lifecycle.MutableLiveData
import app.birth.action.ExploreViewModel

/**
 * The explore banners: the view model's lazily built live data (IndexedSupplier 8, created once by
 * the lazy holder). ActionDispatcher 8 fills it from the banner request, kind 6 observes it.
 */
@Suppress("UNCHECKED_CAST")
val ExploreViewModel.banners: MutableLiveData<Any?>
    get() = data.value as MutableLiveData<Any?>
