/*
 * Keeps typed references to the views of a page built around an EasySelector. These are a
 * RecyclerView, an ImageView, a ComposeView, two FrameLayout containers, a NestedScrollView, a
 * Toolbar and five TextView labels under a ConstraintLayout root. The constructor stores each
 * reference once and getRoot returns the root, so callers read the views as fields instead of
 * looking them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.easyselector.EasySelector;

public final class EasySelectorPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ComposeView composeView;

  /**
   * container and footerContainer share the FrameLayout type, so swapping their constructor
   * arguments still compiles. Their order in the call alone decides which view each field points
   * to.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EasySelector selector;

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

  public EasySelectorPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView list, @NonNull ImageView image, @NonNull ComposeView composeView,
      @NonNull FrameLayout container, @NonNull FrameLayout footerContainer,
      @NonNull NestedScrollView scrollView, @NonNull EasySelector selector,
      @NonNull Toolbar toolbar, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
    this.rootLayout = rootLayout;
    this.list = list;
    this.image = image;
    this.composeView = composeView;
    this.container = container;
    this.footerContainer = footerContainer;
    this.scrollView = scrollView;
    this.selector = selector;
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
