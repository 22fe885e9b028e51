/*
 * Builds the lazy text for one activity-related log line, chosen by type: type 0 reports the
 * activity as able to show; any other type reports it as needing to go home.
 */
package app.ads;

import io.belvinor.android.box.base.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityStateMessage implements Function0 {
    public final BaseActivity activity;
    public final int type;

    public ActivityStateMessage(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "当前activity=" + this.activity + " 可以显示";
            default:
                int i = BaseActivity.$stable;
                return this.activity + " needGoHome";
        }
    }
}
