/*
 * Binds the two-view auth-mode item, either by inflating R.layout.item_auth_mode or from an
 * existing root, and exposes its icon and label as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class ItemAuthModeBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView labelText;

  private ItemAuthModeBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAuthModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout parameters; attaching happens afterward through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAuthModeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.header_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only once both icon and label were found. The root must be a ConstraintLayout for
      // the cast.
      return new ItemAuthModeBinding((ConstraintLayout) rootView, iconImage, labelText);
    }
    // id holds R.id.header_icon_image or R.id.header_label, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
