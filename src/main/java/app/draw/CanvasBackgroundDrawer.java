/*
 * Canvas step that fills the whole widget canvas with one background color, picked by mode and,
 * for some modes, by the theme in the render data's setting.
 */
package app.draw;

import android.graphics.Canvas;

import app.widget.data.DailyMoodWidgetDbData;

import app.widget6.CanvasOperation;

import app.widget6.WidgetRenderData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class CanvasBackgroundDrawer extends CanvasOperation {

    public final int mode;

    public CanvasBackgroundDrawer(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final Object draw(Canvas canvas, WidgetRenderData renderData, Continuation _continuation) {
        // Modes 0, 1 and any unlisted mode all use the same fixed color; only modes 2 and 3 read
        // the setting.
        switch (this.mode) {
        case 0:
            canvas.drawColor(-1);
            break;
        case 1:
            canvas.drawColor(-1);
            break;
        case 2: {
            // getSetting must return a DailyMoodWidgetDbData or null, or the cast throws.
            DailyMoodWidgetDbData setting = (DailyMoodWidgetDbData) renderData.getSetting();
            // Theme 1 picks -12567751; a null setting or any other theme picks -2338, so theme 0
            // gives -2338.
            int color = setting != null && setting.getTheme() == 1 ? -12567751 : -2338;
            canvas.drawColor(color);
            break;
        }
        case 3: {
            DailyMoodWidgetDbData setting = (DailyMoodWidgetDbData) renderData.getSetting();
            int color = setting != null && setting.getTheme() == 1 ? -12567751 : -2338;
            canvas.drawColor(color);
            break;
        }
        default:
            canvas.drawColor(-1);
            break;
        }
        return Unit.INSTANCE;
    }
}
