/*
 * Editor-action listener for a login form in which the type given at construction picks which IME
 * action it consumes and what it does with the password field. Types 0 and 1 are distinct, and any
 * other value behaves like type 0.
 */
package app.album.publish;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.LoginFormBinding;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final LoginFormBinding binding;

    public ImeActionListener(LoginFormBinding loginFormBinding, int i) {
        this.type = i;
        this.binding = loginFormBinding;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        switch (this.type) {
            case 0:
                // 6 is EditorInfo.IME_ACTION_DONE, which hides the keyboard and consumes the
                // event; any other action returns false so default handling still runs.
                if (actionId == 6) {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.binding.passwordEdit);
                    return true;
                }
                return false;
            case 1:
                // 5 is EditorInfo.IME_ACTION_NEXT, which moves focus to passwordEdit and consumes
                // the event.
                if (actionId == 5) {
                    this.binding.passwordEdit.requestFocus();
                    return true;
                }
                return false;
            default:
                if (actionId == 6) {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.binding.passwordEdit);
                    return true;
                }
                return false;
        }
    }
}
