package app.scroll

/** The scope a pager page is drawn in (accompanist's). */
typealias PagerScope = com.google.accompanist.pager.PagerScope
