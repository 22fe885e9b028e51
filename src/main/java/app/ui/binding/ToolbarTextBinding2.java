/*
 * Holds a ConstraintLayout root with an ImageView, a Toolbar and five TextView labels, each stored
 * once by the constructor. getRoot returns the root so the tree can be attached as one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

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

  /**
   * label1 to label5 are five same-typed parameters in a row, so the call's argument order alone
   * decides which TextView each field holds.
   */
  public ToolbarTextBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
      @NonNull Toolbar toolbar, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
