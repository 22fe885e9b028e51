/*
 * Wraps a row view for a RecyclerView and adds no behavior of its own.
 */
package app.http.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CaptureViewHolder extends RecyclerView.ViewHolder {
    public CaptureViewHolder(View view) {
        super(view);
    }
}
