/*
 * Binds the station detail screen at the top of a tree of bindings. Its bind builds ContentBinding
 * and RetrySectionBinding from included containers, and ContentBinding in turn builds the
 * charging, action and details sections. The method has no catch, so an exception from any of
 * these binds passes straight up and no partial StationDetailBinding is returned. inflate creates
 * the tree from R.layout.station_detail before calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class StationDetailBinding {
  private final ConstraintLayout rootView;

  /**
   * The nested ContentBinding, reached through chains such as contentSection.chargingSection.
   */
  public final ContentBinding contentSection;

  public final ImageButton backButton;

  public final RetrySectionBinding retrySection;

  public final ScrollView scrollContainer;

  public final TextView titleText;

  public final ImageView logoImage;

  public final ViewSwitcher viewSwitcher;

  /**
   * Only assigns. Called solely from bind, after every lookup and nested bind there has succeeded.
   */
  private StationDetailBinding(ConstraintLayout rootView, ContentBinding contentSection,
      ImageButton backButton, RetrySectionBinding retrySection,
      ScrollView scrollContainer, TextView titleText,
      ImageView logoImage, ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.backButton = backButton;
    this.retrySection = retrySection;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.viewSwitcher = viewSwitcher;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StationDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout parameters here. attachToParent
    // controls the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.station_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StationDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.contentSection;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      // ContentBinding.bind runs before the remaining ids here are checked, so a view missing deep
      // in the content tree is reported ahead of, say, a missing backButton.
      ContentBinding binding_contentSection = ContentBinding.bind(contentSection);

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.retrySection;
      View retrySection = ViewBindings.findChildViewById(rootView, id);
      if (retrySection == null) {
        break missingId;
      }
      // RetrySectionBinding.bind receives the found container; this method checks nothing further
      // about it.
      RetrySectionBinding binding_retrySection = RetrySectionBinding.bind(retrySection);

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The content tree has been bound by this point. The root must be a ConstraintLayout for the
      // cast.
      return new StationDetailBinding((ConstraintLayout) rootView, binding_contentSection, backButton,
          binding_retrySection, scrollContainer, titleText, logoImage, viewSwitcher);
    }
    // id names the id checked last in this method. A failure inside a nested bind throws from that
    // bind and does not reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
