/*
 * Keeps the wish editor's counter and save button in step with each edit, using the count from
 * StringUtils.unicodeLength and the limit below.
 */
package com.bradalor.birth;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradalor.birth.utils.StringUtils;

class CreateWishTextWatcher implements TextWatcher {

    /**
     * Same value as the activity's own limit. hasData depends on this copy.
     */
    private static final int MAX_LENGTH = 101;

    final CreateWishActivity activity;

    CreateWishTextWatcher(CreateWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int unicodeLength = StringUtils.unicodeLength(s.toString());
        activity.mInfoView.setText(String.valueOf(unicodeLength));
        // True only for a count of 100 or less: 100 gives 101 - 100 = 1 > 0, while 101 gives 0.
        // The button is therefore enabled only for a count from 1 to 100.
        activity.hasData = (MAX_LENGTH - unicodeLength) > 0;
        if (activity.menuButton != null) {
            activity.menuButton.setEnabled(unicodeLength == 0 || !activity.hasData ? false
                    : true);
            int textColor = activity.menuButton.isEnabled() ? R.color.month_title_color
                    : R.color.text_light_color;
            activity.menuButton.setTextColor(activity.getResources().getColor(textColor));

        }
        // Past the limit the counter turns to the error colour. Within the limit, including at
        // zero, it uses the positive colour.
        if (!activity.hasData) {
            activity.mInfoView.setTextColor(activity.getResources().getColor(
                    R.color.text_error_color));
        } else {
            activity.mInfoView.setTextColor(activity.getResources().getColor(
                    R.color.dialog_positive_text_color));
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
