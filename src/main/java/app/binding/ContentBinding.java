/*
 * Binds the station content layout, which mixes plain views with three included sections whose own
 * bindings are built on the spot from the found containers. Lookups run in a fixed order, and a
 * nested bind runs as soon as its container is found. A missing view inside the charging section
 * is therefore reported before any later id of this layout is checked. Failure here surfaces as a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class ContentBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout topSection;

  /**
   * Wraps the child under R.id.shimmerSection; the charging controls are reached through its
   * fields.
   */
  public final ChargingSectionBinding chargingSection;

  public final ActionBarBinding actionSection;

  public final ViewSwitcher stateSwitcher;

  public final DetailsSectionBinding detailsSection;

  public final LinearLayout footerLayout;

  public final TextView addressText;

  public final ViewSwitcher secondSwitcher;

  /**
   * Parameter names follow the ids (listLayout, messageText), while the fields use other names
   * (topSection, addressText).
   */
  private ContentBinding(ConstraintLayout rootView, LinearLayout listLayout,
      ChargingSectionBinding shimmerSection, ActionBarBinding actionSection,
      ViewSwitcher switcher, DetailsSectionBinding progressSection,
      LinearLayout footerLayout, TextView messageText,
      ViewSwitcher secondSwitcher) {
    this.rootView = rootView;
    this.topSection = listLayout;
    this.chargingSection = shimmerSection;
    this.actionSection = actionSection;
    this.stateSwitcher = switcher;
    this.detailsSection = progressSection;
    this.footerLayout = footerLayout;
    this.addressText = messageText;
    this.secondSwitcher = secondSwitcher;
  }

  public static ContentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.shimmerSection;
      // Looked up as a plain View, since only ChargingSectionBinding.bind needs its type, and that
      // call throws on its own if one of its children is absent.
      View shimmerSection = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSection == null) {
        break missingId;
      }
      ChargingSectionBinding binding_shimmerSection = ChargingSectionBinding.bind(shimmerSection);

      id = R.id.actionSection;
      View actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }
      // ActionBarBinding.bind is handed the found container directly, and whatever it throws
      // leaves this bind unchanged.
      ActionBarBinding binding_actionSection = ActionBarBinding.bind(actionSection);

      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.progressSection;
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      DetailsSectionBinding binding_progressSection = DetailsSectionBinding.bind(progressSection);

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.secondSwitcher;
      ViewSwitcher secondSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitcher == null) {
        break missingId;
      }

      // The nested bindings already exist at this point. The cast requires the root to be a
      // ConstraintLayout.
      return new ContentBinding((ConstraintLayout) rootView, listLayout, binding_shimmerSection,
          binding_actionSection, switcher, binding_progressSection, footerLayout, messageText,
          secondSwitcher);
    }
    // id still holds the id checked last, so if footerLayout is missing, R.id.footerLayout is the
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
