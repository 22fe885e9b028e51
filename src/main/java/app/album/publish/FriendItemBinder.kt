/*
 * Binds friend rows in a list. Rows are inflated by SearchAlbumFriendBindingInflater. update casts
 * each item to User, throwing ClassCastException for any other type, and then passes it with this
 * binder to Callback2 with code 21.
 */
package app.album.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.base.BindingAdapter
import androidx.viewbinding.ViewBinding
import app.drink.Callback2
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.User
import itembinding.ItemBindingCallback

class FriendItemBinder : BindingAdapter(), ItemBindingCallback {
  var isSelected: Boolean = false
  var isChecked: Boolean = false

  override fun createController(): Function3<LayoutInflater, ViewGroup?, Boolean, ViewBinding> =
    SearchAlbumFriendBindingInflater

  override fun update(
    user: Any,
    helper: SimpleBindingViewHolder<ViewBinding>,
  ): Function1<ViewBinding, Unit> = Callback2(21, this, user as User) as Function1<ViewBinding, Unit>
}
