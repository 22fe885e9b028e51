// Stand-in for PickerOptions of Android-PickerView (com.contrarywind, not served by the registry):
// the options a time picker is built from. Only the fields the app sets are kept.
package push.popup;

import android.content.Context;
import android.view.ViewGroup;

import ui.layout.ScaleType;

public class PopupBuilder {
    /** Which columns are shown: year, month, day, hours, minutes, seconds. */
    public boolean[] flags = new boolean[]{true, true, true, false, false, false};
    /** The divider style of the wheels. */
    public ScaleType scaleType = ScaleType.FILL;
    /** How many rows a wheel shows. */
    public int visibleItems = 9;
    public Context context;
    /** Told the picked time on confirm. */
    public OnTimeSelectListener clickHandler;
    /** The view the picker is added to; the activity's decor view when left null. */
    public ViewGroup parentView;
}
