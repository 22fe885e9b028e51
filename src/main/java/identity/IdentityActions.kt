/*
 * Defines callbacks for the identity flow: one fills in a persistent uuid, one stores a fetched
 * oaid cert, and one logs a failed cert request.
 */
package identity

import app.bundle.LogDispatcher
import app.prefs2.AppUtils
import java.util.UUID

// Loads the persisted uuid, creating and storing a new one on first use
internal val INSTANCE_UUID_GENERATOR: Identity.() -> Identity = {
    val uuid = AppUtils.sp.getString("uuid", null)
        ?: run {
            val uuid = UUID.randomUUID().toString()
            val editor = AppUtils.sp.edit()
            if (editor != null) {
                editor.putString("uuid", uuid)
                // commit writes synchronously, so the uuid is saved before it is returned; if
                // edit() gives null, nothing is stored and the next call creates a new uuid.
                editor.commit()
            }
            uuid
        }

    this.copy(uuid = uuid)
}

internal val INSTANCE_SAVE_OAID: (String) -> Unit = {
    val logger = LogDispatcher
    logger.log(4, logger.consumeTag(), null, INSTANCE_OAID_UPDATED)
    val editor = AppUtils.sp.edit()
    if (editor != null) {
        // readOaidCert prefers this saved value over the bundled asset.
        editor.putString("oaid_cert", it)
        editor.commit()
    }
}

/**
 * Only logs the error at level 6; nothing is stored.
 */
internal val INSTANCE_SAVE_ANDROID_ID: (Throwable) -> Unit = {
    val logger = LogDispatcher
    logger.log(6, logger.consumeTag(), it) { "request oaid cert failed" }
}
