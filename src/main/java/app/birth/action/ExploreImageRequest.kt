/*
 * Pairs an item's id with its preview image URL as one image-loading request.
 */
package app.birth.action

data class ExploreImageRequest(val id: String, val url: String)
