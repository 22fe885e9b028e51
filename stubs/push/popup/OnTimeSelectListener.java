// Stand-in for OnTimeSelectListener of Android-PickerView (com.contrarywind, not served by the registry):
// told the picked time when the picker's confirm button is pressed.
package push.popup;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
