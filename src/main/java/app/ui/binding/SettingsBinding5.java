/*
 * Carries the root linear layout of a scrolling screen and direct references to its child views,
 * so callers reach each row, the switch, the toolbar and each label without lookups. The single
 * constructor stores every argument in the matching field with no checks, and getRoot returns the
 * linear layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.iielse.switchbutton.SwitchView;

/**
 * A view binding for a linear layout with a scroll view, rows, a switch, a toolbar and labels.
 */
public final class SettingsBinding5 implements ViewBinding {
  /** The root linear layout. */
  @NonNull public final LinearLayout rootLayout;

  /**
   * Not the root: getRoot returns rootLayout, not this scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The seven row fields share one type, so only their position in the constructor decides which
   * row each one is.
   */
  @NonNull
  public final ConstraintLayout firstRow;

  @NonNull
  public final ConstraintLayout secondRow;

  @NonNull
  public final ConstraintLayout thirdRow;

  @NonNull
  public final ConstraintLayout fourthRow;

  @NonNull
  public final ConstraintLayout fifthRow;

  @NonNull
  public final ConstraintLayout sixthRow;

  @NonNull
  public final ConstraintLayout seventhRow;

  @NonNull
  public final FrameLayout footerFrame;

  /**
   * A SwitchView from the iielse switchbutton library rather than a framework switch, so that
   * library's API applies.
   */
  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Like the rows, the seven text fields are told apart only by constructor position.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footnoteText;

  /**
   * Arguments are positional and many share a type: swapping two ConstraintLayout rows or two
   * TextViews still compiles and binds the wrong view to a field.
   */
  public SettingsBinding5(
      @NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout firstRow,
      @NonNull ConstraintLayout secondRow,
      @NonNull ConstraintLayout thirdRow,
      @NonNull ConstraintLayout fourthRow,
      @NonNull ConstraintLayout fifthRow,
      @NonNull ConstraintLayout sixthRow,
      @NonNull ConstraintLayout seventhRow,
      @NonNull FrameLayout footerFrame,
      @NonNull SwitchView switchView,
      @NonNull Toolbar toolbar,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView captionText,
      @NonNull TextView valueText,
      @NonNull TextView labelText,
      @NonNull TextView hintText,
      @NonNull TextView footnoteText) {
    this.rootLayout = rootView;
    this.scrollView = scrollView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.footerFrame = footerFrame;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.footnoteText = footnoteText;
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
