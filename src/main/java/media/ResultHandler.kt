package media

import app.push.core.ToastUtils

/**
 * Error step of a media task: prints the throwable and shows its message. [kind] is the
 * construction tag of the merged original.
 */
class ResultHandler(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        val throwable = error as? Throwable
        throwable?.printStackTrace()
        ToastUtils.show(throwable?.message ?: throwable?.javaClass?.simpleName)
        return Unit
    }
}
