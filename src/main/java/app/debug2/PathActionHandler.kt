package app.debug2

import android.content.Context

/**
 * The debug page's two path pickers (kind 0 image, other kinds audio); both write the picked path
 * into one shared holder.
 */
typealias PathActionHandler = ImagePickerClickListener

/** The host page's context (its bound view's), as the path pickers read it. */
fun SharePresenter.requireHostContext(): Context = rootContext

/**
 * The debug page's switch clicks: kind 0 copies the first-launch switch into SettingsState, other
 * kinds store the AdMob debug switch.
 */
typealias SwitchClickHandler = OptionClickHandler
