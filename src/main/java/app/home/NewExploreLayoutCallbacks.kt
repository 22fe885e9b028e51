package app.home

import io.belvinor.android.box.main.view.NewExploreLayout

/** Sets the action run with +1 or -1 when a horizontal swipe asks for the next or previous page. */
fun NewExploreLayout.setOnPageChangeByOffset(action: (Int) -> Any?) {
    onPageChangeByOffset = { action(it) }
}

/** Sets the action run with the list's height on each measure, to size the last row's padding. */
fun NewExploreLayout.setSetupForBottomPadding(action: (Int) -> Any?) {
    setupForBottomPadding = { action(it) }
}
