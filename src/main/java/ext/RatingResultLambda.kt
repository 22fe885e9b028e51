package ext

import app.permission.dialog.RunCallbackLambda

/**
 * What runs once a dialog of the star-rating flow (DialogUtils.showUserStarCommentsDialog) has
 * closed: kind 0 after the feedback dialog (ratings 0 to 3), kind 1 after the official rating
 * dialog (4 and above). Both end the flow through [callback], the caller's completion
 * (RunCallbackLambda kind 7, which lets the home popups show again).
 */
class RatingResultLambda(private val callback: RunCallbackLambda, private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
