/*
 * Collapses the music overlay when a touch lands outside its window, by passing the binding to
 * ZenteNixController.collapseMusic. It returns false on both paths, so it never consumes the event
 * and the view's own touch handling still runs.
 */
package app.island;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.MusicPlayerBinding3;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final ZenteNixController overlayState;
    public final MusicPlayerBinding3 views;

    public OutsideTouchListener(ZenteNixController zenteNixController, MusicPlayerBinding3 musicPlayerBinding3) {
        overlayState = zenteNixController;
        views = musicPlayerBinding3;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ZenteNixController zenteNixController = overlayState;
        MusicPlayerBinding3 musicPlayerBinding3 = views;
        // action 4 is ACTION_OUTSIDE: a touch outside the window collapses it
        if (motionEvent != null && motionEvent.getAction() == 4) {
            zenteNixController.collapseMusic(musicPlayerBinding3);
            return false;
        }
        return false;
    }
}
