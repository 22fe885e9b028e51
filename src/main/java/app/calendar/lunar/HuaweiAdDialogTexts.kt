package app.calendar.lunar

import android.widget.TextView
import app.ui.binding.ConstraintModeTextBinding

// The texts of the Huawei submit dialog as PermissionDialogHelper binds them
// (layout, btnNext, btnSkip, ivClose, tvNext, tvTitle): the skip button, the next button's label
// and the title.

/** The skip button (btnSkip). */
internal val ConstraintModeTextBinding.firstText: TextView get() = titleView

/** The next button's label (tvNext). */
internal val ConstraintModeTextBinding.secondText: TextView get() = subtitleView

/** The dialog title (tvTitle). */
internal val ConstraintModeTextBinding.thirdText: TextView get() = valueView
