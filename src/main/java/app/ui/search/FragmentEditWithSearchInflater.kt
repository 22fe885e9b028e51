/*
 * Builds the search screen's ProfileEditBinding by inflating its layout and looking up every
 * required child by ID, grouping the app bar, footer and header children into their own
 * sub-bindings. A shared instance is exposed as a function value, which the fragment returns as
 * its binding inflater. Any absent child stops inflation with a NullPointerException naming the
 * missing ID.
 */
package app.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AccountItemBinding
import app.ui.binding.ProfileEditBinding
import app.ui.binding.SentenceWidgetBinding
import com.bradalor.birth.R
import io.belvinor.android.box.ui.widget.ProfileTextInputLayout

val fragmentEditWithSearchInflater: (LayoutInflater, ViewGroup?, Boolean?) -> ProfileEditBinding = FragmentEditWithSearchInflater()

class FragmentEditWithSearchInflater : (LayoutInflater, ViewGroup?, Boolean?) -> ProfileEditBinding {
  fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ProfileEditBinding {
    // Inflates unattached and adds the view itself when asked, so a true attachToRoot with a null
    // parent fails on parent!!.
    val view = inflater.inflate(R.layout.fragment_edit_with_search, parent, false)
    if (attachToRoot) {
      parent!!.addView(view)
    }

    // Each lookup searches within the given parent: app bar, footer and header children are found
    // inside their group, and the rest directly under the root.
    val layAppbar = ViewBindings.findChildViewById<View>(view, R.id.layAppbar)
      ?: missingView(view, R.id.layAppbar)
    val btnSave = ViewBindings.findChildViewById<TextView>(layAppbar, R.id.btnSave)
      ?: missingView(layAppbar, R.id.btnSave)
    val ivBack = ViewBindings.findChildViewById<ImageView>(layAppbar, R.id.ivBack)
      ?: missingView(layAppbar, R.id.ivBack)
    // Looked up only to require its presence; the result is not kept.
    ViewBindings.findChildViewById<TextView>(layAppbar, R.id.tvAppbarTitle)
      ?: missingView(layAppbar, R.id.tvAppbarTitle)
    // The casts need the layout's root and these group views to be ConstraintLayouts, or a
    // ClassCastException is thrown.
    val appbar = AccountItemBinding(layAppbar as ConstraintLayout, btnSave, ivBack)

    val layFooter = ViewBindings.findChildViewById<View>(view, R.id.layFooter)
      ?: missingView(view, R.id.layFooter)
    val btnBottomSave = ViewBindings.findChildViewById<TextView>(layFooter, R.id.btnBottomSave)
      ?: missingView(layFooter, R.id.btnBottomSave)
    val btnDelete = ViewBindings.findChildViewById<TextView>(layFooter, R.id.btnDelete)
      ?: missingView(layFooter, R.id.btnDelete)
    val footer = SentenceWidgetBinding(layFooter as ConstraintLayout, btnBottomSave, btnDelete, 0)

    val layHeader = ViewBindings.findChildViewById<View>(view, R.id.layHeader)
      ?: missingView(view, R.id.layHeader)
    val ivIcon = ViewBindings.findChildViewById<ImageView>(layHeader, R.id.ivIcon)
      ?: missingView(layHeader, R.id.ivIcon)
    val tvTitle = ViewBindings.findChildViewById<TextView>(layHeader, R.id.tvTitle)
      ?: missingView(layHeader, R.id.tvTitle)
    val header = AccountItemBinding(layHeader as ConstraintLayout, ivIcon, tvTitle, 1)

    val layTextInput = ViewBindings.findChildViewById<ProfileTextInputLayout>(view, R.id.layTextInput)
      ?: missingView(view, R.id.layTextInput)
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
      ?: missingView(view, R.id.recyclerView)
    val tvEmpty = ViewBindings.findChildViewById<TextView>(view, R.id.tvEmpty)
      ?: missingView(view, R.id.tvEmpty)

    return ProfileEditBinding(
      view as ConstraintLayout,
      appbar,
      footer,
      header,
      layTextInput,
      recyclerView,
      tvEmpty,
    )
  }

  // Reports a required child view that is absent from the inflated layout
  private fun missingView(root: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean?): ProfileEditBinding {

    // A null attachToRoot throws here instead of defaulting to false.
    return inflate(inflater, parent, attachToRoot!!)
  }
}
