/*
 * Holds a channel name plus the remaining key/value extras.
 */
package io.belvinor.android.packaging

class ChannelInfo(val channel: String, val extras: Map<String, String>)
