/*
 * Wraps a SharedAlbumItemData so it can be passed as a single typed value.
 */
package app.session

import io.belvinor.android.box.data.SharedAlbumItemData

class AlbumItemWrapper(val data: SharedAlbumItemData)
