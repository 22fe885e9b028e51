package app.album.publish

/**
 * Brings the friends page in line with its two lists: the remaining-count line and empty state
 * (updateFooterState) and the pending section (updatePendingSection). Run once when the page is set
 * up, before search input is watched.
 */
fun AlbumFriendFragment.refreshSearchState() {
    updateFooterState()
    updatePendingSection()
}
