/*
 * Collects the views of a settings screen under a FrameLayout root. These are three ImageViews,
 * nine SettingItemViews, two ConstraintLayouts, four plain View dividers, a RecyclerView and five
 * TextView labels. The constructor takes all twenty-five views in one fixed order and stores them
 * in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.setting.SettingItemView;

public final class SettingsBinding4 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final SettingItemView setting1;

  @NonNull
  public final SettingItemView setting2;

  @NonNull
  public final SettingItemView setting3;

  @NonNull
  public final SettingItemView setting4;

  @NonNull
  public final SettingItemView setting5;

  /**
   * layout1 sits between setting5 and setting6 in both the field list and the parameter list, so
   * the settings do not form one contiguous run of parameters.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final SettingItemView setting6;

  @NonNull
  public final SettingItemView setting7;

  @NonNull
  public final SettingItemView setting8;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final SettingItemView setting9;

  /**
   * Typed as plain View, so any view class used for a divider fits without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final RecyclerView recyclerView;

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

  public SettingsBinding4(@NonNull FrameLayout rootFrame, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull SettingItemView setting1,
      @NonNull SettingItemView setting2, @NonNull SettingItemView setting3,
      @NonNull SettingItemView setting4, @NonNull SettingItemView setting5,
      @NonNull ConstraintLayout layout1, @NonNull SettingItemView setting6,
      @NonNull SettingItemView setting7, @NonNull SettingItemView setting8,
      @NonNull ConstraintLayout layout2, @NonNull SettingItemView setting9,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull RecyclerView recyclerView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5) {
    this.rootFrame = rootFrame;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.setting3 = setting3;
    this.setting4 = setting4;
    this.setting5 = setting5;
    this.layout1 = layout1;
    this.setting6 = setting6;
    this.setting7 = setting7;
    this.setting8 = setting8;
    this.layout2 = layout2;
    this.setting9 = setting9;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.recyclerView = recyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
