/*
 * Runs when a capture detail menu item is clicked, either placing the fragment's curlCommand on
 * the clipboard or offering it through the system share chooser. The action chosen at construction
 * picks the branch, and the command is read from the fragment at click time, so it reflects the
 * fragment's value when the click happens.
 */
package app.http.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentActivity;

public final class CaptureMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final HttpDetailFragment fragment;

    public CaptureMenuListener(HttpDetailFragment httpDetailFragment, int action) {
        this.action = action;
        this.fragment = httpDetailFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // action 0 copies the command to the clipboard, any other action shares it
        switch (this.action) {
            case 0:
                Context context = this.fragment.getContext();
                Object systemService;
                if (context == null) {
                    systemService = null;
                } else {
                    systemService = context.getSystemService("clipboard");
                }
                // A null context or a service that is not a ClipboardManager leaves this null,
                // which skips the copy, but the toast below is still shown.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("acme", this.fragment.curlCommand));
                }
                // Duration 0 is Toast.LENGTH_SHORT; the message is the fixed prefix, a newline,
                // then the full command.
                Toast.makeText(this.fragment.getContext(), "已复制\n" + this.fragment.curlCommand, 0).show();
                break;
            default:
                FragmentActivity activity = this.fragment.getActivity();
                // Without an attached activity there is no share sheet, and the click does
                // nothing.
                if (activity != null) {
                    ShareCompat.IntentBuilder.from(activity).setText(this.fragment.curlCommand).setType("text/plain").startChooser();
                }
                break;
        }
        // Returning true marks the click as handled on both branches.
        return true;
    }
}
