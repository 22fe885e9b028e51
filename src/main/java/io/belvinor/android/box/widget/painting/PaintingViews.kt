package io.belvinor.android.box.widget.painting

import android.view.View
import app.widget.binding.WidgetBinding

// layout_painting_4x2 is bound by WidgetBinding's layoutType 3 constructor (clock, divider, frame,
// painting, author, created date, error, title): these name the slots it keeps the way the
// painting widget reads them.

/** The TextClock (firstChild). */
val WidgetBinding.clock: View get() = firstChild

/** The author text, tvAuthor (thirdChild). */
val WidgetBinding.titleView: View get() = thirdChild

/** The created-date text, tvCreatedDate (fourthChild). */
val WidgetBinding.subtitleView: View get() = fourthChild

/** The painting's title text, tvTitle (fifthChild). */
val WidgetBinding.extraView: View get() = fifthChild
