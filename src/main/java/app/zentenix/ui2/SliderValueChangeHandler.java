/*
 * Handles four dot values of a widget (width, x, y and height) through one Function1 chosen by
 * kind. Even kinds accept a Float, truncate it to an int, store it in the shared MutableState and
 * push it to WidgetHelper without saving. Odd kinds accept an Integer, do the same and also write
 * it to AppSettings under that value's key. Passing the wrong boxed type for a kind throws
 * ClassCastException at the cast.
 */
package app.zentenix.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.widget4.AppSettings;
import app.widget4.WidgetHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderValueChangeHandler implements Function1 {
    public final int kind;
    public final MutableState state;
    public final Context context;

    public SliderValueChangeHandler(int i, Context context, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int l;
        int intValue;
        switch (this.kind) {
            case 0:
                // The int cast truncates toward zero, so 24.9f becomes 24 and -0.6f becomes 0. The
                // state holds that truncated value, not the raw float.
                l = (int) ((Float) obj).floatValue();
                Integer valueOf = Integer.valueOf(l);
                this.state.setValue(valueOf);
                WidgetHelper.updateIslandDotWidth(this.context, l);
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) obj;
                intValue = num.intValue();
                this.state.setValue(num);
                WidgetHelper.updateIslandDotWidth(this.context, intValue);
                // Only odd kinds persist. The value saved is the same Integer object that was
                // written into the state.
                AppSettings.putSetting("key_bluetooth_headset_dynamic_island_dot_width", num);
                return Unit.INSTANCE;
            case 2:
                l = (int) ((Float) obj).floatValue();
                Integer valueOf2 = Integer.valueOf(l);
                this.state.setValue(valueOf2);
                WidgetHelper.updateIslandDotX(this.context, l);
                return Unit.INSTANCE;
            case 3:
                Integer num2 = (Integer) obj;
                intValue = num2.intValue();
                this.state.setValue(num2);
                WidgetHelper.updateIslandDotX(this.context, intValue);
                AppSettings.putSetting("key_bluetooth_headset_dynamic_island_x_value", num2);
                return Unit.INSTANCE;
            case 4:
                l = (int) ((Float) obj).floatValue();
                Integer valueOf3 = Integer.valueOf(l);
                this.state.setValue(valueOf3);
                WidgetHelper.updateIslandDotY(this.context, l);
                return Unit.INSTANCE;
            case 5:
                Integer num3 = (Integer) obj;
                intValue = num3.intValue();
                this.state.setValue(num3);
                WidgetHelper.updateIslandDotY(this.context, intValue);
                AppSettings.putSetting("key_bluetooth_headset_dynamic_island_y_value", num3);
                return Unit.INSTANCE;
            case 6:
                l = (int) ((Float) obj).floatValue();
                Integer valueOf4 = Integer.valueOf(l);
                this.state.setValue(valueOf4);
                WidgetHelper.updateIslandDotHeight(this.context, l);
                return Unit.INSTANCE;
            // Kind 7 lands here, as does any kind above 7 or below 0, so all of those persist a
            // height.
            default:
                Integer num4 = (Integer) obj;
                intValue = num4.intValue();
                this.state.setValue(num4);
                WidgetHelper.updateIslandDotHeight(this.context, intValue);
                AppSettings.putSetting("key_bluetooth_headset_dynamic_island_dot_height", num4);
                return Unit.INSTANCE;
        }
    }
}
