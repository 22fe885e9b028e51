/*
 * Builds event-report callbacks for one hot keyword, chosen by kind. The default kind wires a
 * reporter by installing kinds 0 and 1 as its extra-info and content-info builders.
 */
package app.explore.search

import app.eventinfo.ContentInfoBuilder
import app.eventinfo.ExtraInfoBuilder
import app.track.EventReporter
import io.belvinor.android.box.data.SearchHotKeyword

class HotKeywordAction(
    private val keyword: SearchHotKeyword,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (kind) {
            // For example, a keyword with isHot true is tagged "hot", and any other keyword
            // "common".
            0 -> {
                (arg as ExtraInfoBuilder).setType(
                    if (keyword.isHot) "hot" else "common"
                )
            }

            1 -> {
                val builder = arg as ContentInfoBuilder
                builder.setKeyword(keyword.keyword)
                builder.setScheme(keyword.scheme)
            }

            else -> {
                // Attaches this keyword's details to the click event.
                val reporter = arg as EventReporter
                // The nested instances keep the same keyword, so both builders describe the
                // clicked entry.
                reporter.extraInfo = HotKeywordAction(keyword, 0)
                reporter.contentInfo = HotKeywordAction(keyword, 1)
            }
        }
    }
}
