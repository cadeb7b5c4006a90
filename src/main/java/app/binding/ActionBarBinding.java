/*
 * Binds the views of an already inflated station action row. bind looks up each of the ten
 * children by resource id under the given root and hands them, with the root cast to
 * ConstraintLayout, to a holder whose final public fields callers use directly. The lookup stops
 * at the first child that is not found and throws a NullPointerException naming that id. A layout
 * that lacks any of these views therefore fails at bind time, not later when a field is first
 * used.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

/**
 * Holds the station detail's action row: favourite, charge and navigate buttons, distance, access category and status.
 */
public final class ActionBarBinding {
  /**
   * The root given to bind, kept as a ConstraintLayout. The cast happens only after every child
   * was found, so a root of another type throws ClassCastException only when the layout is
   * otherwise complete.
   */
  private final ConstraintLayout rootView;

  public final ImageView favoriteButton;

  public final View favoriteDivider;

  public final Button chargeButton;

  public final Button navigateButton;

  public final TextView distanceText;

  public final TextView accessCategoryText;

  public final ProgressBar progressView;

  public final TextView statusText;

  public final TextView statusMessage;

  public final ImageView statusIcon;

  /**
   * Private, so instances come only from bind, which passes no null child.
   */
  private ActionBarBinding(ConstraintLayout rootView, ImageView favoriteButton, View favoriteDivider, Button chargeButton, Button navigateButton, TextView distanceText, TextView accessCategoryText, ProgressBar progressView, TextView statusText, TextView statusMessage, ImageView statusIcon) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.favoriteDivider = favoriteDivider;
    this.chargeButton = chargeButton;
    this.navigateButton = navigateButton;
    this.distanceText = distanceText;
    this.accessCategoryText = accessCategoryText;
    this.progressView = progressView;
    this.statusText = statusText;
    this.statusMessage = statusMessage;
    this.statusIcon = statusIcon;
  }

  /**
   * Returns a holder in which every field is non-null, or throws. The root is not inflated here;
   * it must already hold the children.
   */
  public static ActionBarBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return. id still holds the
    // id that was just tried, and the lines after the block use it.
    missingId: {
      id = R.id.favorite_button;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_divider;
      View favoriteDivider = ViewBindings.findChildViewById(rootView, id);
      if (favoriteDivider == null) {
        break missingId;
      }

      id = R.id.charge_button;
      Button chargeButton = ViewBindings.findChildViewById(rootView, id);
      if (chargeButton == null) {
        break missingId;
      }

      id = R.id.navigate_button;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.access_category_text;
      TextView accessCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (accessCategoryText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActionBarBinding((ConstraintLayout) rootView, favoriteButton, favoriteDivider, chargeButton, navigateButton, distanceText, accessCategoryText, progressView, statusText, statusMessage, statusIcon);
    }
    // id is the last value assigned before the break. For example, if favorite_button exists but
    // favorite_divider does not, id is R.id.favorite_divider, and getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never hold a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
