/*
 * Gives typed access to a constraint-layout row holding a selection icon and an account text view.
 * Instances come from either constructor or from bind. bind finds both children inside an already
 * inflated view by id and records variant 2, the four-argument constructor records the variant it
 * is given, and the three-argument one records 0. getRoot returns the same layout whatever the
 * variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * A view binding for a constraint layout with a selection icon and an account label.
 */
public final class AccountItemBinding implements ViewBinding {
  /** Which layout this binding was created for. */
  public final int variant;

  /** The root constraint layout. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The text view. */
  @NonNull public final TextView nameText;

  /** The icon view. */
  @NonNull public final ImageView selectedIcon;

  public AccountItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedIcon,
      @NonNull TextView nameText,
      int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.selectedIcon = selectedIcon;
    this.nameText = nameText;
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the missing
    // child. The icon is checked first, so if both children are absent the error names ivSelected.
    missingId: {
      id = R.id.ivSelected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs the passed root itself to be a ConstraintLayout; any other type fails here
      // with ClassCastException after both children were found.
      return new AccountItemBinding((ConstraintLayout) rootView, selectedIcon, nameText, 2);
    }
    // Converts the failing id to its resource name so the exception says which view was absent.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    // All three branches return rootLayout, so variant never changes the result.
    switch (variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  /**
   * Takes the text view before the icon, the reverse of the other constructor, and fixes variant
   * at 0.
   */
  public AccountItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView nameText,
      @NonNull ImageView selectedIcon) {
    this.variant = 0;
    this.rootLayout = rootView;
    this.nameText = nameText;
    this.selectedIcon = selectedIcon;
  }
}
