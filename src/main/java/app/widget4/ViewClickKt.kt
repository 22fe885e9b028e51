package app.widget4

import android.view.View

/** Extension form of [AppUtils.setClickAction]: taps that follow the last one too closely are ignored. */
fun View.setClickAction(action: (View) -> Any?) {
    AppUtils.setClickAction(this, action)
}
