/*
 * Binds the views of an already inflated station details section. One of its children is itself an
 * included layout, which is wrapped in a nested SingleTextBinding instead of being kept as a plain
 * view. bind looks up the children in a fixed order, builds the nested binding as soon as its root
 * is found, and returns a holder of final fields with the root cast to ConstraintLayout. The first
 * missing child of this section ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

/**
 * Holds the station detail's facts: info text, opening hours, accessibility, authentication modes, spots and public badge.
 */
public final class DetailsSectionBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the included info layout, not a view. Its own children are reached
   * through its fields.
   */
  public final SingleTextBinding infoSection;

  public final TextView open24hText;

  public final TextView accessibilityText;

  public final ImageView accessibilityIcon;

  public final LinearLayout authModesContainer;

  public final LinearLayout spotRowsContainer;

  public final ImageView publicBadge;

  public final TextView publicBadgeText;

  /**
   * Private: only bind creates instances, and it passes no null argument.
   */
  private DetailsSectionBinding(ConstraintLayout rootView, SingleTextBinding infoSection, TextView open24hText, TextView accessibilityText, ImageView accessibilityIcon, LinearLayout authModesContainer, LinearLayout spotRowsContainer, ImageView publicBadge, TextView publicBadgeText) {
    this.rootView = rootView;
    this.infoSection = infoSection;
    this.open24hText = open24hText;
    this.accessibilityText = accessibilityText;
    this.accessibilityIcon = accessibilityIcon;
    this.authModesContainer = authModesContainer;
    this.spotRowsContainer = spotRowsContainer;
    this.publicBadge = publicBadge;
    this.publicBadgeText = publicBadgeText;
  }

  /**
   * Returns a holder whose fields are all non-null, or throws. Any exception thrown by the nested
   * SingleTextBinding.bind also leaves this method unchanged.
   */
  public static DetailsSectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out here with id still set to the id that was tried, and skips the
    // return.
    missingId: {
      id = R.id.info_section;
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget.
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      // Bound right after its root is found and before the later lookups. A fault inside the
      // included layout therefore surfaces before a missing sibling further down this list.
      SingleTextBinding binding_infoSection = SingleTextBinding.bind(infoSection);

      id = R.id.open24h_text;
      TextView open24hText = ViewBindings.findChildViewById(rootView, id);
      if (open24hText == null) {
        break missingId;
      }

      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.accessibility_icon;
      ImageView accessibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityIcon == null) {
        break missingId;
      }

      id = R.id.auth_modes_container;
      LinearLayout authModesContainer = ViewBindings.findChildViewById(rootView, id);
      if (authModesContainer == null) {
        break missingId;
      }

      id = R.id.spot_rows_container;
      LinearLayout spotRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (spotRowsContainer == null) {
        break missingId;
      }

      id = R.id.public_badge;
      ImageView publicBadge = ViewBindings.findChildViewById(rootView, id);
      if (publicBadge == null) {
        break missingId;
      }

      id = R.id.public_badge_text;
      TextView publicBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (publicBadgeText == null) {
        break missingId;
      }

      // Reached only when all eight lookups and the nested bind succeeded; the ConstraintLayout
      // cast is checked last.
      return new DetailsSectionBinding((ConstraintLayout) rootView, binding_infoSection, open24hText, accessibilityText, accessibilityIcon, authModesContainer, spotRowsContainer, publicBadge, publicBadgeText);
    }
    // For example, if spot_rows_container is missing, id was last set to R.id.spot_rows_container,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
