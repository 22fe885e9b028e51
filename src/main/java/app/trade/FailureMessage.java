/*
 * Lazy log text for failures, holding a code and a message. Kind 0 gives the init failure text,
 * and any other kind gives the open url failure text.
 */
package app.trade;

import kotlin.jvm.functions.Function0;

public final class FailureMessage implements Function0 {
    public final int $code;
    public final String $message;
    public final int kind;

    public FailureMessage(final int i, final String s, final int kind) {
        this.kind = kind;
        this.$code = i;
        this.$message = s;
    }

    @Override
    public final Object invoke() {
        // With kind 1, code 5 and message "timeout", invoke returns "baichuan open url fail 5 =>
        // timeout".
        switch (this.kind) {
            case 0:
                return "baichuan sdk init fail " + this.$code + " => " + this.$message;
            default:
                return "baichuan open url fail " + this.$code + " => " + this.$message;
        }
    }
}
