/*
 * Binds an existing list row, whose root must be a ConstraintLayout, to its icon and two labels.
 * No inflate method is provided, so the caller supplies the inflated row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class ListItemBinding {
  private final ConstraintLayout rootView;

  /**
   * iconImage comes from R.id.item_placeholder, titleText from label_name and subtitleText from
   * label_children.
   */
  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  private ListItemBinding(ConstraintLayout rootView, ImageView iconImage,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.item_placeholder;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label_children;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
