/*
 * Text watcher for a ProfileTextInputLayout. After each edit it refreshes the layout's character
 * count and clear button, then reports the new length to the layout's after-change listener.
 */
package profile;

import android.text.Editable;
import android.text.TextWatcher;

import io.belvinor.android.box.ui.widget.ProfileTextInputLayout;

public final class ProfileTextWatcher implements TextWatcher
{
    public final ProfileTextInputLayout layout;

    public ProfileTextWatcher(ProfileTextInputLayout profileTextInputLayout)
    {
        layout = profileTextInputLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // A null Editable is ignored, so none of the three updates run.
        if(editable != null)
        {
            int i = editable.length();
            // Order: the count is updated first, then the clear button, then the listener gets the
            // text's length.
            ProfileTextInputLayout.updateTextCount(layout, i);
            layout.updateClearButton();
            layout.getAfterTextChangeListener().invoke(i);
        }
    }

    /**
     * Only the after-change callback does work; this one and onTextChanged are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
