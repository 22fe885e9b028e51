package app.zentenix.ui

/** Kotlin call form of the static ExploreViewModel.setActive: only a Loading state moves on (true: error, false: empty). */
fun ExploreViewModel.setActive(active: Boolean) = ExploreViewModel.setActive(this, active)
