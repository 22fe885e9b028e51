package app.zentenix.ui2;

import android.content.Context;
import android.content.Intent;

import app.errors.AppUtils;
import app.lang.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.belvinor.android.box.ui.zenteNix.ZenteNixLocationSettingActivity;

/**
 * Kind 0 closes the settings screen. Any other kind asks this app's receivers to show the dot
 * window.
 */
public final class ZenteNixLocationAction implements Function0 {
    public final int kind;
    public final ZenteNixLocationSettingActivity activity;

    public ZenteNixLocationAction(ZenteNixLocationSettingActivity zenteNixLocationSettingActivity, int i) {
        this.kind = i;
        this.activity = zenteNixLocationSettingActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ZenteNixLocationSettingActivity zenteNixLocationSettingActivity = this.activity;
        switch (i) {
            // This is the only branch that returns Unit directly; the other branch wraps its
            // outcome in a Result.
            case 0:
                zenteNixLocationSettingActivity.finish();
                return Unit.INSTANCE;
            default:
                Context context = zenteNixLocationSettingActivity;
                Object obj;
                // A failing broadcast is captured as a failure value rather than thrown, so the
                // caller gets a Result either way.
                try {
                    // setPackage limits delivery to receivers inside this app's own package.
                    context.sendBroadcast(new Intent().setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_SHOW_DOT").putExtra("dynamic_island_window_type", "dynamic_island_type_dot").setPackage(context.getPackageName()).addFlags(32));
                    obj = Unit.INSTANCE;
                } catch (Throwable th) {
                    obj = AppUtils.failure(th);
                }
                return new Result(obj);
        }
    }
}
