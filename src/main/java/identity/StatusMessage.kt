/*
 * Fixed status log messages, supplied as lambdas that return the text.
 */
package identity

internal val INSTANCE_OAID_UPDATED = { "oaid cert updated" }
internal val INSTANCE_IDENTIFIER_NULL = { "identifier null" }
internal val INSTANCE_ANDROID_ID_FAIL = { "get android id fail" }
internal val INSTANCE_MDID_INIT_FAIL = { "mdid init fail" }
