/*
 * Web-record page for movie calendar details that reports the MOVIE_CALENDAR_DETAIL page type and
 * supplies MovieCalendarWidgetUpdater instances, kind 1 as the fallback builder and kind 0 as the
 * view-ready action.
 */
package app.movie.detail;

import androidx.compose.runtime.internal.StabilityInferred;

import page.PageType;

import app.ui.binding.WebViewBinding;

import app.dialog.WebRecordFragment;

import kotlin.jvm.functions.Function1;

@StabilityInferred(parameters = 1)
public final class CalendarDetailWebFragment extends WebRecordFragment {

    @Override
    public final PageType getLargeStyle() {
        return PageType.MOVIE_CALENDAR_DETAIL;
    }

    @Override
    public final Function1 createFallbackBuilder() {
        return new MovieCalendarWidgetUpdater(this, 1);
    }

    @Override
    public final void refreshData(boolean force) {
        // Whatever force is passed, the parent refresh runs with true before the web view loads
        // the pending URL.
        super.refreshData(true);
        getBinding().webView.loadUrl(getPendingUrl());
    }

    @Override
    public final Function1 createViewReadyAction() {
        return new MovieCalendarWidgetUpdater(this, 0);
    }
}
