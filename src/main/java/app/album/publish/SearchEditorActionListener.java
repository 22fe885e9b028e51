/*
 * Editor-action listener for the friend search field that runs the fragment's search and hides the
 * keyboard when the search key is pressed.
 */
package app.album.publish;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.RecyclerFormBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AlbumFriendFragment fragment;
    public final RecyclerFormBinding binding;

    public SearchEditorActionListener(AlbumFriendFragment fragment, RecyclerFormBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false so default handling
        // continues.
        if (actionId != 3) {
            return false;
        }
        this.fragment.performSearch();
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this.binding.searchInput);
        return true;
    }
}
