/*
 * Maps a StandbyPresentData to its widget type and returns an empty string instead of null when
 * either the data or its widget type is null.
 */
package app.standby;

import kotlin.jvm.functions.Function1;
import app.widget.data.StandbyPresentData;

public final class TextOrEmptyMapper implements Function1 {

    public static final TextOrEmptyMapper INSTANCE = new TextOrEmptyMapper();

    @Override
    public final Object invoke(Object obj) {
        StandbyPresentData standbyPresentData = (StandbyPresentData) obj;
        String widgetType = standbyPresentData == null ? null : standbyPresentData.getWidgetType();
        return widgetType == null ? "" : widgetType;
    }
}
