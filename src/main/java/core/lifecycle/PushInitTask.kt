package core.lifecycle

import android.content.Context

class PushInitTask(context: Context, name: String,
    afterExecute: Int): () -> Any? {

    /**
     * Touching the object runs its initializer, which creates the main-thread Handler.
     */
    override fun invoke(): Any? {
        // Only references PushManager2 so that the object gets initialized
        PushManager2
        return Unit
    }
}
