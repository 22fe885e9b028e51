/*
 * Gives typed, final references to the views of one inflated layout: a ColorBarView, a
 * ComposeView, a Toolbar, nine TextView labels and four containers under a ConstraintLayout root.
 * inflate builds the view tree and hands its root to bind. bind looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find; otherwise it passes every view
 * to the constructor. The constructor only stores references, and getRoot returns the root.
 * Callers can go through inflate or call bind on a tree they inflated themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import io.belvinor.android.box.view.ColorBarView;

public final class ColorBarBinding implements ViewBinding {
  /**
   * When the binding is built by bind, this is the very view passed to bind, obtained by a cast
   * rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ColorBarView colorBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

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

  @NonNull
  public final TextView label9;

  public ColorBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ColorBarView colorBar,
      @NonNull ComposeView composeView, @NonNull LinearLayout layout1,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull Toolbar toolbar, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7,
      @NonNull TextView label8, @NonNull TextView label9) {
    this.rootLayout = rootLayout;
    this.colorBar = colorBar;
    this.composeView = composeView;
    this.layout1 = layout1;
    this.frameLayout = frameLayout;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root object on every call; this is the view to attach, for example from a
    // fragment's onCreateView.
    return rootLayout;
  }

  @NonNull
  public static ColorBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is wanted, because with true LayoutInflater
    // returns the parent instead of the layout's own root, and bind needs that root. The parent
    // still supplies layout parameters for the root.
    View root = inflater.inflate(com.bradalor.birth.R.layout.fragment_time2x2_setting, parent, false);
    // The parent is touched only on this branch, so inflate(inflater, null, false) returns a
    // detached binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so if bind throws, the incomplete tree is already inside
    // the parent.
    return bind(root);
  }

  /** Binds an inflated R.layout.fragment_time2x2_setting; throws when a view with one of its ids is missing. */
  @NonNull
  public static ColorBarBinding bind(@NonNull View rootView) {
    // findChildViewById searches the descendants of rootView, not rootView itself, and returns
    // null when no view has this id. Checking right away makes a missing view fail here rather
    // than at first use.
    ColorBarView colorBar = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.colorBar);
    if (colorBar == null) {
      // getResourceName gives a qualified name of the form package:id/colorBar, so the message
      // names the absent id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.colorBar));
    }
    // Lookups run in field order and the first failure ends the method, so a tree lacking both
    // composeView and label4 reports only composeView.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.composeView));
    }
    // Each result is cast to its declared type on assignment, so a view with the right id but
    // another class throws ClassCastException instead.
    LinearLayout layout1 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.layout1);
    if (layout1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.layout1));
    }
    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.frameLayout);
    if (frameLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.frameLayout));
    }
    LinearLayout layout3 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.layout3);
    if (layout3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.layout3));
    }
    RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.layout4);
    if (layout4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.layout4));
    }
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.toolbar));
    }
    // Adding a view to this binding needs a lookup and check here, a constructor parameter and a
    // field, all in matching positions.
    TextView label1 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label1);
    if (label1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label1));
    }
    TextView label2 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label2);
    if (label2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label2));
    }
    TextView label3 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label3);
    if (label3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label3));
    }
    TextView label4 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label4);
    if (label4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label4));
    }
    TextView label5 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label5);
    if (label5 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label5));
    }
    TextView label6 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label6);
    if (label6 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label6));
    }
    TextView label7 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label7);
    if (label7 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label7));
    }
    TextView label8 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label8);
    if (label8 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label8));
    }
    TextView label9 = ViewBindings.findChildViewById(rootView, com.bradalor.birth.R.id.label9);
    if (label9 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.bradalor.birth.R.id.label9));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout. Many
    // parameters share the TextView type, so a swapped argument still compiles and the order must
    // match the constructor.
    return new ColorBarBinding((ConstraintLayout) rootView, colorBar, composeView, layout1, frameLayout, layout3, layout4, toolbar, label1, label2, label3, label4, label5, label6, label7, label8, label9);
  }
}
