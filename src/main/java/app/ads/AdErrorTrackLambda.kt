/*
 * Records an ad error on a tracked event in two nested steps. Kind 0 configures an EventReporter.
 * The kind-1 instance it installs later fills a ContentInfo builder with the error's full text and
 * code.
 */
package app.ads

import io.belvinor.android.box.arch.AppLifecycle
import app.track.EventReporter
import app.track.WidgetInfoProvider
import com.anythink.core.api.AdError
import com.ralrero.widgetbox.proto.ContentInfo.Builder as EventBuilder
import page.PageType

class AdErrorTrackLambda(private val error: AdError, private val kind: Int) :
    (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                (o as EventReporter).apply {
                    // The same error is passed with kind 1, so the reporter's content step runs
                    // the else branch below.
                    contentInfoInit = AdErrorTrackLambda(error, 1)
                    // The page name comes from the top BaseActivity only if it is a
                    // WidgetInfoProvider with a non-null style; in every other case it is
                    // unspecified.
                    eventInfoExtraInit = PageNameSetter(
                        (AppLifecycle.getTopBaseActivity() as? WidgetInfoProvider)?.getLargeStyle()
                            ?: PageType.PAGE_NAME_UNSPECIFIED, 0
                    )
                }
                return Unit
            }

            else -> {
                (o as EventBuilder).apply {
                    setMessage(error.fullErrorInfo)
                    setCode(error.code)
                }
                return Unit
            }
        }
    }
}
