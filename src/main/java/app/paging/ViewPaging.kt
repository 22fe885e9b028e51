package app.paging

import app.data.ObservableStateHolder

/** The page controller type (a BindingFragment's createController()) under the name the car pages use. */
typealias ViewPaging = ObservableStateHolder
