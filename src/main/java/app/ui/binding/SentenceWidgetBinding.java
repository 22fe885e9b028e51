package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

/**
 * A view binding for a constraint layout with two text views.
 */
public final class SentenceWidgetBinding implements ViewBinding {
  /** Which layout this binding was created for. */
  public final int variant;

  /** The root constraint layout. */
  @NonNull public final ConstraintLayout rootLayout;

  /** The first text view. */
  @NonNull public final TextView authorText;

  /** The second text view. */
  @NonNull public final TextView contentText;

  /**
   * Stores the variant unchecked; inflate passes 2.
   */
  public SentenceWidgetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView authorText,
      @NonNull TextView contentText,
      int variant) {
    this.variant = variant;
    this.rootLayout = rootView;
    this.authorText = authorText;
    this.contentText = contentText;
  }

  /** Inflates a {@link SentenceWidgetBinding} from the sentence widget layout. */
  @NonNull
  public static SentenceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not applied, and the view is not
    // attached anywhere.
    View root = inflater.inflate(R.layout.layout_sentence_widget, null, false);
    int id;
    missingId: {
      // The layout must contain ivBackground as well as both text views. Any missing one throws
      // below.
      id = R.id.ivBackground;
      ImageView backgroundView = ViewBindings.findChildViewById(root, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView authorText = ViewBindings.findChildViewById(root, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText == null) {
        break missingId;
      }

      // Inflated bindings always get variant 2. getRoot returns rootLayout whatever the variant.
      return new SentenceWidgetBinding((ConstraintLayout) root, authorText, contentText, 2);
    }
    // id names the first child lookup that failed.
    String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /** Returns this binding's root view. */
  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      default:
        return rootLayout;
    }
  }
}
