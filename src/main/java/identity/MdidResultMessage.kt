/*
 * Builds lazily evaluated log messages for mdid SDK init result codes, with or without a
 * description from errorMessages.
 */
package identity

internal fun INSTANCE_UNKNOWN_RESULT_CODE(resultCode: Int): () -> String = { "mdid sdk init result => $resultCode, unknown code" }

internal fun INSTANCE_KNOWN_RESULT_CODE(resultCode: Int): () -> String = {
    "mdid sdk init result => $resultCode, ${errorMessages[resultCode]}"
}
