/*
 * Holds the root ConstraintLayout and eight child views of a screen with a toolbar, title,
 * progress bar and BoxWebView, built only through the constructor. getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.view.BoxWebView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BoxWebView webView;

  /**
   * The parameter order differs from the field order: imageView comes before frameLayout1 and
   * contentLayout comes after progressBar. Swapping frameLayout1 with frameLayout2, or rootView
   * with contentLayout, still compiles because each pair shares a type.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull FrameLayout frameLayout1,
      @NonNull FrameLayout frameLayout2, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleView, @NonNull BoxWebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
