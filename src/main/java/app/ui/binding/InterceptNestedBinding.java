/*
 * Holds references to a ConstraintLayout root and its ImageView, ComposeView, FrameLayout,
 * InterceptFrameLayout, NestedScrollView, Toolbar and two TextView labels. The constructor assigns
 * each once and getRoot returns the root. The binding does no lookup or check of its own and keeps
 * whatever views it is given.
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
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.InterceptFrameLayout;

public final class InterceptNestedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Declared as InterceptFrameLayout rather than FrameLayout, so its own methods can be called
   * without a cast, unlike frameLayout.
   */
  @NonNull
  public final InterceptFrameLayout interceptLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  public InterceptNestedBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView image,
      @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout,
      @NonNull InterceptFrameLayout interceptLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.interceptLayout = interceptLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
