/*
 * Holds a LinearLayout root with five ShiciTitleSelectorViews and four TextView labels, all
 * assigned once by the constructor. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.widget.ShiciTitleSelectorView;

public final class ShiciTitleSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The five selectors are separate fields rather than a collection, so code that treats them
   * alike must name each one.
   */
  @NonNull
  public final ShiciTitleSelectorView selector1;

  @NonNull
  public final ShiciTitleSelectorView selector2;

  @NonNull
  public final ShiciTitleSelectorView selector3;

  @NonNull
  public final ShiciTitleSelectorView selector4;

  @NonNull
  public final ShiciTitleSelectorView selector5;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * selector1 to selector5 and label1 to label4 are runs of same-typed parameters, so their
   * positions alone decide which view goes into which field.
   */
  public ShiciTitleSelectorBinding(@NonNull LinearLayout rootLayout,
      @NonNull ShiciTitleSelectorView selector1, @NonNull ShiciTitleSelectorView selector2,
      @NonNull ShiciTitleSelectorView selector3, @NonNull ShiciTitleSelectorView selector4,
      @NonNull ShiciTitleSelectorView selector5, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
    this.rootLayout = rootLayout;
    this.selector1 = selector1;
    this.selector2 = selector2;
    this.selector3 = selector3;
    this.selector4 = selector4;
    this.selector5 = selector5;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
