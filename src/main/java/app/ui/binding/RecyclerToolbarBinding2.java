package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a linear layout containing a frame layout, a recycler view and a toolbar.
 */
public final class RecyclerToolbarBinding2 implements ViewBinding {
  /** The root linear layout. */
  @NonNull public final LinearLayout rootLayout;

  /** The frame layout. */
  @NonNull public final FrameLayout contentFrame;

  /** The view for the toolbar. */
  @NonNull public final Toolbar toolbarLayout;

  /** The recycler view. */
  @NonNull public final RecyclerView recyclerView;

  /**
   * The recycler view comes before the toolbar here, though the fields declare the toolbar first.
   * All four arguments differ in type, so a misorder fails to compile.
   */
  public RecyclerToolbarBinding2(
      @NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbarLayout) {
    this.rootLayout = rootView;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    // Always the rootView passed in.
    return rootLayout;
  }
}
