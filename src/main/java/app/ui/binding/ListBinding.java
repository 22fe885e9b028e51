/*
 * Groups four views of a list screen: a ConstraintLayout root, a RecyclerView, and a LinearLayout
 * with a TextView beside it. The constructor only stores references; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    
    public final LinearLayout emptyLayout;
    
    public final RecyclerView recyclerView;
    
    public final TextView emptyText;

    /**
     * References are stored as given, with no check that they belong to the same layout.
     */
    public ListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = constraintLayout;
        this.emptyLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
