package composables

/**
 * The result listeners the rating flow gives its two feedback dialogs (kind 10: the feedback
 * dialog, kind 11: the official rating dialog). The dialogs' buttons do their work themselves
 * (CommentsFeedbackAction / OfficialFeedbackAction), so these do nothing.
 */
class IndexedLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
