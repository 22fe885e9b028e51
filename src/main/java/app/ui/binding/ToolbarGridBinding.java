/*
 * Gives final references to a ConstraintLayout root, two ImageViews, a nested ConstraintLayout, a
 * Toolbar and eight TextView labels, each assigned once by the constructor. getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the other bindings in this package the class is not final, so it can be subclassed; its
 * fields stay final either way.
 */
public class ToolbarGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  /**
   * layout1 shares its type with rootLayout, so swapping them in the constructor call compiles but
   * makes getRoot return the inner layout.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  /**
   * The eight labels arrive as one run of TextView parameters in the order label1 to label8, and
   * only that order ties each view to its field.
   */
  public ToolbarGridBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ConstraintLayout layout1, @NonNull Toolbar toolbar,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8) {
    this.rootLayout = rootLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.layout1 = layout1;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
