package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView;

/**
 * The widget-kit give-up dialog (view_dialog_widget_kit_give_up) bound onto its
 * HomeWidgetKitGiveUpDialogView: the cancel and confirm rows with their texts, the content and the
 * title.
 */
public final class WidgetKitGiveUpBinding implements ViewBinding {

  public final HomeWidgetKitGiveUpDialogView rootView;
  public final LinearLayout layCancel;
  public final LinearLayout layConfirm;
  public final TextView tvCancel;
  public final TextView tvConfirm;
  public final TextView tvContent;
  public final TextView tvTitle;

  public WidgetKitGiveUpBinding(HomeWidgetKitGiveUpDialogView rootView, LinearLayout layCancel,
      LinearLayout layConfirm, TextView tvCancel, TextView tvConfirm, TextView tvContent,
      TextView tvTitle) {
    this.rootView = rootView;
    this.layCancel = layCancel;
    this.layConfirm = layConfirm;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
