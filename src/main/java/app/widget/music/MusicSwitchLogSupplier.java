/*
 * A lazy log-message supplier. It captures two flags, a controller and a String, and builds the
 * text only when invoke is called.
 */
package app.widget.music;

import kotlin.jvm.functions.Function0;

public final class MusicSwitchLogSupplier implements Function0 {
    public final boolean $isSwitch;
    public final boolean $isPreview;
    public final MusicWidgetController this$0;
    public final String this$1;

    public MusicSwitchLogSupplier(boolean isSwitch, boolean isPreview, MusicWidgetController controller, String receiver) {
        this.$isSwitch = isSwitch;
        this.$isPreview = isPreview;
        this.this$0 = controller;
        this.this$1 = receiver;
    }

    @Override
    public final Object invoke() {
        String musicName;
        // musicName is read at invoke time, not at construction, so the message shows the
        // controller's name at the moment the log is built.
        musicName = this.this$0.musicName;
        // With isSwitch true and isPreview false, the builder starts as "MusicWidgetHelper
        // isSwitch true false ". The helper then receives the name, the captured String and
        // separating spaces.
        return androidx.databinding.OooO00o_2.appendAndGetText(new StringBuilder("MusicWidgetHelper isSwitch ").append(this.$isSwitch)
                .append(" ").append(this.$isPreview).append(" "), musicName, " ", this.this$1, " ");
    }
}
