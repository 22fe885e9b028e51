package com.bradalor.birth.view;

import android.view.View;

/**
 * Told which tag an MMLinkEnabledTextView link was tapped on.
 */
public interface MMTextLinkClickListener {

    void onTextLinkClick(View textView, String clickedString);
}
