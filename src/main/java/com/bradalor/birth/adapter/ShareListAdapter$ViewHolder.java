/*
 * Caches the title TextView of a share row and is stored as that row's tag.
 */
package com.bradalor.birth.adapter;

import android.widget.TextView;

class ShareListAdapter$ViewHolder {
    TextView title;
}
