/*
 * Single function object that writes its input into a Compose MutableState, with kind choosing the
 * cast and any filtering done first; every branch returns Unit. Most string kinds copy the text
 * straight through. Others reject or cut text over a length limit, pull out an invite code, map a
 * Boolean to a PyramidJumpState, or swap in the full language list.
 */
package app.locale

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.lifeservice.ui.PyramidJumpState
import app.widget4.RegexPatterns

/**
 * The state is typed Any, so whoever reads it must expect what the given kind writes, e.g. a List
 * of LanguageOption for kind 0.
 */
class TextFieldStateUpdater(
    private val state: MutableState<Any>,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> {
                // Picking any real language leaves the state unchanged.
                val it = input as LanguageOption
                // an empty locale code marks the "more" entry: show the full option list
                if (it.localeCode.isEmpty()) {
                    this.state.value = LanguageOption.OPTIONS
                }
            }
            1 -> {
                // true maps to jump and false to requestAuth.
                val isFullScreen = input as Boolean
                this.state.value = if (isFullScreen) {
                    PyramidJumpState.jump
                }
                else {
                    PyramidJumpState.requestAuth
                }
            }
            2 -> {
                val value = input as String
                this.state.value = value
            }
            3 -> {
                val input = input as String
                this.state.value = input
            }
            4 -> {
                val value = input as String
                this.state.value = value
            }
            5 -> {
                val nickname = input as String
                // Text over 20 characters is rejected rather than cut, so the state keeps its
                // previous value; exactly 20 is accepted.
                if (nickname.length <= 20) {
                    this.state.value = nickname
                }
            }
            6 -> {
                val str = input as String
                // Same rule as kind 5 with a limit of 2 characters, e.g. "123" is ignored.
                if (str.length <= 2) {
                    this.state.value = str
                }
            }
            7 -> {
                val input = input as String
                this.state.value = input
            }
            8 -> {
                val value = input as String
                this.state.value = value
            }
            9 -> {
                val str = input as String
                // Keeps only the first inviteCodePattern match found anywhere in the text,
                // dropping the text around it; with no match, or an empty match, the raw input is
                // stored.
                val inviteCode = with(RegexPatterns.inviteCodePattern.matcher(str)) {
                    if (find()) {
                        group()
                    }
                    else {
                        ""
                    }
                }
                if (inviteCode.length > 0) {
                    this.state.value = inviteCode
                }
                else {
                    this.state.value = str
                }
            }
            10 -> {
                val input = input as String
                this.state.value = input
            }
            11 -> {
                val it = input as TextFieldValue
                this.state.value = it
            }
            else -> {
                val str = input as String
                // Unlike kind 5, longer text is cut instead of rejected, e.g. 25 characters keep
                // their first 20.
                this.state.value = str.take(20)
            }
        }
        return Unit
    }
}
