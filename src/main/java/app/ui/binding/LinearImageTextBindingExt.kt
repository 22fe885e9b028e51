package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

// The tutorial row (list_item_widget_add_tutorial) read under the names its binder uses: the
// title text, the icon image and the row's root layout.
val LinearImageTextBinding.titleText: TextView get() = textView

val LinearImageTextBinding.iconImage: ImageView get() = imageView

val LinearImageTextBinding.rootLayout: LinearLayout get() = view
