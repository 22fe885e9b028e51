/*
 * Gives typed access to a frame-layout root and four of its children. bind builds an instance from
 * an already inflated view by finding each child by id, while the constructor takes the views
 * ready-made. getRoot returns the frame layout in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

import io.belvinor.android.box.view.StandbyEditView;

public final class VipLockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout view;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StandbyEditView menu;

  @NonNull
  public final LinearLayout requireVip;

  @NonNull
  public final TextView tvVipLockTitle;

  public VipLockBinding(@NonNull FrameLayout view, @NonNull FrameLayout container,
                        @NonNull StandbyEditView menu, @NonNull LinearLayout requireVip,
                        @NonNull TextView tvVipLockTitle) {
    this.view = view;
    this.container = container;
    this.menu = menu;
    this.requireVip = requireVip;
    this.tvVipLockTitle = tvVipLockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return view;
  }

  @NonNull
  public static VipLockBinding bind(@NonNull View rootView) {
    int id;
    // The id being searched is written to id before each lookup, so on a break it names the first
    // missing child. Lookups run in the order container, menu, requireVip, tvVipLockTitle.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.menu;
      StandbyEditView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.requireVip;
      LinearLayout requireVip = ViewBindings.findChildViewById(rootView, id);
      if (requireVip == null) {
        break missingId;
      }

      id = R.id.tvVipLockTitle;
      TextView tvVipLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLockTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new VipLockBinding((FrameLayout) rootView, container, menu, requireVip,
          tvVipLockTitle);
    }
    // Converts the missing id to its resource name so the NullPointerException reports which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
