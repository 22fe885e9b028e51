/*
 * Serves as a no-argument callback that either forwards a stored index and Variant to a
 * two-argument listener or opens a colour picker dialog. The constructor used fixes caseIndex. The
 * Variant constructor takes it from the caller, and the Context constructor always sets 2. In the
 * dialog branch, the confirm button wraps the same listener and index in DialogSetupCallback, so
 * the picked colour reaches that listener as an ItemState paired with the index.
 */
package app.ui.components;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bradalor.birth.R;
import com.skydoves.colorpickerview.ColorPickerView;

import com.skydoves.colorpickerview.ColorPickerDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorPickerDialogLauncher implements Function0{
    /**
     * Cases 0 and 1 make the same call; 2 and any other value open the dialog.
     */
    public final int caseIndex;
    // A Variant for cases 0 and 1, a Context for the dialog case
    public final Object context;
    public final Function2 listener;
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {

                Integer position = this.index;
                Variant colors = (Variant)this.context;

                // The index is boxed to Integer and passed first, followed by the stored Variant.
                this.listener.invoke(position,colors);
                break;
            }

            case 1: {

                Integer index = this.index;
                Variant color = (Variant)this.context;

                this.listener.invoke(index,color);
                break;
            }

            default: {

                // This cast only fits when the Context constructor built the object, since the
                // other constructor stores a Variant here.
                Context context = (Context) this.context;
                Function2 callback = this.listener;
                int index2 = this.index;

                ColorPickerDialog.Builder colorPickerDialog = new ColorPickerDialog.Builder(context);
                ColorPickerView colorPickerView = colorPickerDialog.getColorPickerView();

                if (colorPickerView != null) {

                    // The picker view keeps its selection under this preference name, so every
                    // dialog opened here shares that saved state.
                    String container = "MyColorPickerDialog";
                    colorPickerView.setPreferenceName(container);

                }


                String positive = context.getString(R.string.dialog_confirm_text);
                // Confirm hands the picked colour and index2 to callback through
                // DialogSetupCallback.
                colorPickerDialog.setPositiveButton(positive, new DialogSetupCallback(callback, index2));


                String negative = context.getString(R.string.dialog_cancel_text);
                // Cancel uses the shared stateless listener, which just closes the dialog.
                colorPickerDialog.setNegativeButton(negative, DismissClickListener.dismissListener);


                colorPickerDialog.attachAlphaSlideBar(true);
                colorPickerDialog.attachBrightnessSlideBar(true);


                int padding = 12;
                colorPickerDialog.setBottomSpace(padding);


                AlertDialog dialog = colorPickerDialog.show();
                int color = ContextCompat.getColor(context, R.color.black);

                // The buttons exist only after show(), so their colours are set here; -2 and -1
                // are DialogInterface's negative and positive button ids.
                dialog.getButton(-2).setTextColor(color);


                int color2 = ContextCompat.getColor(context, R.color.black);
                dialog.getButton(-1).setTextColor(color2);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The Variant is kept in the context field, and caseIndex is whatever the caller passes.
     */
    public ColorPickerDialogLauncher(Function2 listener, int index, Variant color, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.index = index;
        this.context = color;

    }

    public ColorPickerDialogLauncher(Context context, Function2 listener, int index) {
        this.caseIndex = 2;
        this.context = context;
        this.listener = listener;
        this.index = index;

    }

}
