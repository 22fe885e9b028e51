/*
 * Routes MBTI setting events by callback type onto one view model. Types 3, 4 and 5 store the
 * first three letters and any other unlisted type stores the fourth, 1 toggles the style index,
 * and 0 installs a type-2 callback that writes the selected code into content.
 */
package app.compose

import app.track.EventReporter
import com.ralrero.widgetbox.proto.ContentInfo

class MbtiSettingCallbacks(private val viewModel: MBTISettingHandler, private val callbackType: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (callbackType) {
            0 -> (p1 as EventReporter).contentInfoInit = MbtiSettingCallbacks(viewModel, 2)
            // An argument of 0 gives 1; any other value gives 0.
            1 -> viewModel.styleIndex.intValue = if ((p1 as Int) == 0) 1 else 0
            2 -> (p1 as ContentInfo.Builder).setContent(viewModel.getSelectedCode())
            3 -> viewModel.firstLetter.value = p1 as String
            4 -> viewModel.secondLetter.value = p1 as String
            5 -> viewModel.thirdLetter.value = p1 as String
            else -> viewModel.fourthLetter.value = p1 as String
        }
        return Unit
    }
}
