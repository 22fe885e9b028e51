package identity

import app.scroll.PagerState2

internal fun INSTANCE_UNKNOWN_RESULT_CODE(resultCode: Int): () -> PagerState2 = { PagerState2(resultCode) }

/**
 * A code missing from errorMessages prints "null", for example "1008600, null".
 */
internal fun INSTANCE_KNOWN_RESULT_CODE(resultCode: Int): () -> String = {
    "mdid sdk init result => $resultCode, ${errorMessages[resultCode]}"
}
