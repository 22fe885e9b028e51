package app.widget5

import io.belvinor.android.box.widget.base.BaseWidgetProvider
import kotlinx.coroutines.delay

internal suspend fun BaseWidgetProvider.periodicUpdateOne() {
    // random delay of 0 to 60 seconds before updating
    delay((0..60).random() * 1000L)

    // Nothing is updated when getWidget returns null.
    this.widget?.requestUpdate()
}
