/*
 * TextWatcher whose type selects what happens after each edit: type 0 runs a friend search on
 * specific input lengths, and any other type copies the text into a Compose state and an upload
 * view model. The two untyped object fields hold different classes per type and are cast on each
 * call.
 */
package app.album.publish;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.MutableState;

import app.lorlaZa.UploadViewModel;
import app.ui.binding.RecyclerFormBinding;
import charging.upload.UploadUiState;

public final class InputTextWatcher implements TextWatcher {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Type 0 expects a RecyclerFormBinding and an AlbumFriendFragment, and other types expect a
     * MutableState and an UploadViewModel, in that order.
     */
    public InputTextWatcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    private final void ignoreBeforeSearchChange(CharSequence s, int i, int i1, int i2) {
    }

    private final void ignoreBeforeValueChange(CharSequence s, int i, int i1, int i2) {
    }

    private final void ignoreSearchChange(CharSequence s, int i, int i1, int i2) {
    }

    private final void ignoreValueChange(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text;
        switch (this.type) {
            case 0:
                // The length is read from the binding's searchInput, not from the Editable passed
                // in.
                int i = String.valueOf(((RecyclerFormBinding) this.first).searchInput.getText()).length();
                // Searches fire only at exactly 5 or 11 characters; for example, typing the fifth
                // character searches, while the sixth or deleting back to four does not.
                if (i == 5 || i == 11) {
                    ((AlbumFriendFragment) this.second).performSearch();
                    return;
                }
                return;

            default:
                // A null Editable becomes an empty string, so both the state and the title receive
                // "" rather than null.
                text = s == null ? null : s.toString();
                String nickname = text == null ? "" : text;
                ((MutableState) this.first).setValue(nickname);
                // The state is updated before the view model title, and both receive the same
                // text.
                final UploadViewModel model = (UploadViewModel) this.second;
                model.setTitle(nickname);
                break;

        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int i, int i1, int i2) {
    }
}
