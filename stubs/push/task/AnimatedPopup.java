// Stand-in for TimePickerView of Android-PickerView (com.contrarywind, not served by the registry):
// a plain time picker sliding in at the bottom of the screen, one NumberPicker per shown column.
package push.task;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import push.popup.PopupBuilder;

public class AnimatedPopup {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    /** The full-screen dimmed layer holding {@link #contentView}; added to the builder's parent view. */
    public final View rootView;
    /** The picker panel at the bottom of {@link #rootView}. */
    public final View contentView;
    public final Animation inAnimation;
    public final Animation outAnimation;
    public boolean showing;

    private final PopupBuilder builder;
    private final List<NumberPicker> pickers = new ArrayList<>();
    private final List<Integer> pickerFields = new ArrayList<>();

    public AnimatedPopup(PopupBuilder builder) {
        this.builder = builder;
        if (builder.parentView == null) {
            builder.parentView = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
        }
        FrameLayout root = new FrameLayout(builder.context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(0x60000000);
        root.setClickable(true);
        root.setOnClickListener(v -> dismiss());
        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(builder.context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(builder.context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (this.builder.clickHandler != null) {
                this.builder.clickHandler.onTimeSelect(getTime().getTime(), v);
            }
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        panel.addView(buttons);
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.flags == null || i >= builder.flags.length || !builder.flags[i]) continue;
            NumberPicker picker = new NumberPicker(builder.context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(MAX[i]);
            // Calendar months count from 0, the wheel from 1.
            picker.setValue(now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers.add(picker);
            pickerFields.add(FIELDS[i]);
        }
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.rootView = root;
        this.contentView = panel;
        this.inAnimation = slide(1f, 0f);
        this.outAnimation = slide(0f, 1f);
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(300);
        return animation;
    }

    /** The time the wheels show: the current time with the shown columns replaced. */
    public Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < pickers.size(); i++) {
            int field = pickerFields.get(i);
            int value = pickers.get(i).getValue();
            calendar.set(field, field == Calendar.MONTH ? value - 1 : value);
        }
        return calendar;
    }

    public boolean isShowing() {
        return rootView.getParent() != null || showing;
    }

    public void show() {
        if (isShowing()) return;
        showing = true;
        builder.parentView.addView(rootView);
        contentView.startAnimation(inAnimation);
        rootView.requestFocus();
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
