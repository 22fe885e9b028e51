/*
 * Renders three sentence widget previews from the current appearance and publishes them as the
 * preview bitmap list.
 */
package app.pager.sync

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import app.widget.data.SentenceWidgetDbData
import app.widget.data.WidgetAppearance
import io.belvinor.android.box.widget.sentence.CommonSentenceWidget

suspend fun CommonSentenceWidget.SentenceWidgetPreviewLoader(
  mWidget: CommonSentenceWidget,
  mPreviewSetting: State<WidgetAppearance>,
  mPreviewBitmap: MutableState<List<ImageBitmap>>
) {
  // The three renders differ only in SentenceWidgetDbData's second argument: 0, 1 and 2.
  val bitmap1 = mWidget.renderPreview(mPreviewSetting.value, SentenceWidgetDbData(0, 0))
  val bitmap2 = mWidget.renderPreview(mPreviewSetting.value, SentenceWidgetDbData(0, 1))
  val bitmap3 = mWidget.renderPreview(mPreviewSetting.value, SentenceWidgetDbData(0, 2))
  // The list is set once after all three renders, so observers never see a partial list.
  mPreviewBitmap.value = listOf(bitmap1, bitmap2, bitmap3)
}
