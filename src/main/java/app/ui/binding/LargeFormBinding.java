/*
 * Holds typed references for a large form: a FrameLayout root, four ConstraintLayout sections,
 * fifteen plain View lines and eighteen TextViews. The constructor takes all thirty-eight
 * references in field order and stores each one in a final public field. Nothing is looked up or
 * checked here, so the caller that builds the binding decides which view sits in which slot.
 * getRoot returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

public final class LargeFormBinding implements ViewBinding {

  public final FrameLayout rootLayout;
  /**
   * The four sections are all ConstraintLayout, so constraint-specific methods are available on
   * each without a cast.
   */
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout bodyLayout;
  public final ConstraintLayout footerLayout;
  public final ConstraintLayout overlayLayout;
  /**
   * The fifteen line fields are typed as View, so only base View operations such as visibility or
   * background are available on them without a cast.
   */
  public final View lineOne;
  public final View lineTwo;
  public final View lineThree;
  public final View lineFour;
  public final View lineFive;
  public final View lineSix;
  public final View lineSeven;
  public final View lineEight;
  public final View lineNine;
  public final View lineTen;
  public final View lineEleven;
  public final View lineTwelve;
  public final View lineThirteen;
  public final View lineFourteen;
  public final View lineFifteen;
  /**
   * The eighteen text fields are TextView, so text can be set on them directly.
   */
  public final TextView textOne;
  public final TextView textTwo;
  public final TextView textThree;
  public final TextView textFour;
  public final TextView textFive;
  public final TextView textSix;
  public final TextView textSeven;
  public final TextView textEight;
  public final TextView textNine;
  public final TextView textTen;
  public final TextView textEleven;
  public final TextView textTwelve;
  public final TextView textThirteen;
  public final TextView textFourteen;
  public final TextView textFifteen;
  public final TextView textSixteen;
  public final TextView textSeventeen;
  public final TextView textEighteen;

  /**
   * Argument order follows the field order: root, four layouts, fifteen lines, eighteen texts. A
   * TextView also fits a View slot, and any two arguments of the same type can trade places, so an
   * argument in the wrong slot still compiles and the field then points at a different view.
   */
  public LargeFormBinding(FrameLayout root,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ConstraintLayout footerLayout, ConstraintLayout overlayLayout,
      View lineOne, View lineTwo,
      View lineThree, View lineFour,
      View lineFive, View lineSix,
      View lineSeven, View lineEight,
      View lineNine, View lineTen,
      View lineEleven, View lineTwelve,
      View lineThirteen, View lineFourteen,
      View lineFifteen,
      TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour,
      TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight,
      TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve,
      TextView textThirteen, TextView textFourteen,
      TextView textFifteen, TextView textSixteen,
      TextView textSeventeen, TextView textEighteen) {
    // Plain assignments with no checks; a null argument is kept and fails only when that field is
    // used.
    this.rootLayout = root;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.overlayLayout = overlayLayout;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
    this.lineSix = lineSix;
    this.lineSeven = lineSeven;
    this.lineEight = lineEight;
    this.lineNine = lineNine;
    this.lineTen = lineTen;
    this.lineEleven = lineEleven;
    this.lineTwelve = lineTwelve;
    this.lineThirteen = lineThirteen;
    this.lineFourteen = lineFourteen;
    this.lineFifteen = lineFifteen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
  }

  /**
   * Returns the FrameLayout passed as root, typed as View for ViewBinding.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
