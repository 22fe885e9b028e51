/*
 * Updates the name screen on every edit: the save button is enabled only for non-empty text, an
 * empty field shows the stored default suggestions again, and any other text starts a database
 * search.
 */
package com.bradalor.birth;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradalor.birth.utils.StringUtils;

class CreateWishContentTextWatcher implements TextWatcher {

    final CreateWishContentActivity activity;

    CreateWishContentTextWatcher(CreateWishContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tagName = s.toString();
        int unicodeLength = StringUtils.unicodeLength(tagName);

        if (activity.menuButton != null) {
            // The enabled state decides the colour, so an empty name greys the button out and
            // disables it, and onClick cannot receive an empty name.
            activity.menuButton.setEnabled(unicodeLength == 0 ? false
                    : true);
            int textColor = activity.menuButton.isEnabled() ? R.color.month_title_color
                    : R.color.text_light_color;
            activity.menuButton.setTextColor(activity.getResources().getColor(textColor));
        }
        if (StringUtils.isEmpty(tagName)) {
            activity.dataSource.clear();
            // Reads the UI-thread copy, not defaultList, which fillData may be rewriting on
            // another thread.
            activity.dataSource.addAll(activity.shownDefaults);
            activity.updateView();
        } else {
            activity.queryDataFromDB(tagName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
