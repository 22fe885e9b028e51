package app.album.publish

/**
 * The friends page's initial refresh, run once when the page is set up, before search input is
 * watched: brings the page in line with its two lists, the remaining-count line and empty state
 * (updateFooterState) and the pending section (updatePendingSection), and loads them
 * (/v1/friends/list, once until loaded).
 */
fun AlbumFriendFragment.refreshSearchState() {
    updateFooterState()
    updatePendingSection()
    showRestStatus()
}
