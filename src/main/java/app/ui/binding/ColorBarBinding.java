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

import io.belvinor.android.box.view.ColorBarView;

/**
 * There is no layout2 field. frameLayout takes that position in both the field order and the
 * parameter order.
 */
public final class ColorBarBinding implements ViewBinding {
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

  /**
   * Nine of the seventeen parameters are TextView in a row, and only position maps each one to
   * label1 through label9. Inserting or dropping one shifts every later label without a compile
   * error.
   */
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

  /**
   * Returns rootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
