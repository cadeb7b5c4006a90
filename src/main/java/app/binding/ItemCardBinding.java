/*
 * Binds the card item layout's four text views and one image, either by inflating
 * R.layout.item_card or from an existing root. inflate ends by calling bind, so both paths share
 * the same checks and the same failure message.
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

public final class ItemCardBinding {
  private final ConstraintLayout rootView;

  /**
   * Fields are renamed from their ids: titleText, subtitleText and detailText come from
   * text_product_name, text_product_price and text_product_quantity, and footerText from
   * text_product_date.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final ImageView iconImage;

  public final TextView footerText;

  private ItemCardBinding(ConstraintLayout rootView, TextView titleText,
      TextView subtitleText, TextView detailText, ImageView iconImage,
      TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }

  /**
   * Returns the ConstraintLayout root under the name getRootView, where the other bindings here
   * use getRoot.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView call below does the attaching when it is
    // requested.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.text_product_name;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_product_quantity;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.img_product_details;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_product_date;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, but the cast to ConstraintLayout can still throw
      // if the layout root has another type.
      return new ItemCardBinding((ConstraintLayout) rootView, titleText, subtitleText, detailText,
          iconImage, footerText);
    }
    // Example: a layout without text_product_date gets past the first four lookups, so id names
    // that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
