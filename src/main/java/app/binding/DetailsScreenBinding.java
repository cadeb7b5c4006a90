/*
 * Binds the details_screen layout and one nested section. bind walks ten ids in order. For the
 * progress section it passes the found view to ProgressSectionBinding.bind and keeps that child
 * binding as a field rather than the view. inflate builds the tree and calls the same bind. Any
 * missing view aborts with a NullPointerException naming its id, and the views after it are not
 * looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

public final class DetailsScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar generalProgress;

  @NonNull
  public final TextView headerText;

  /**
   * A child binding over the section's own label, bar and amount views, not the section view
   * itself.
   */
  @NonNull
  public final ProgressSectionBinding progressSection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextSwitcher, which swaps between two TextViews when its text is set.
   */
  @NonNull
  public final TextSwitcher statusText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView descriptionView;

  /**
   * The ViewFlipper found under R.id.details_view_switcher.
   */
  @NonNull
  public final ViewFlipper viewSwitcher;

  /**
   * Found under R.id.media_view, the same id ShimmerLayoutBinding uses for its mediaView.
   */
  @NonNull
  public final ImageView imageView;

  private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar generalProgress, @NonNull TextView headerText,
      @NonNull ProgressSectionBinding progressSection, @NonNull RecyclerView recyclerView,
      @NonNull TextSwitcher statusText, @NonNull TextView titleView, @NonNull TextView amountView,
      @NonNull TextView descriptionView, @NonNull ViewFlipper viewSwitcher,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.generalProgress = generalProgress;
    this.headerText = headerText;
    this.progressSection = progressSection;
    this.recyclerView = recyclerView;
    this.statusText = statusText;
    this.titleView = titleView;
    this.amountView = amountView;
    this.descriptionView = descriptionView;
    this.viewSwitcher = viewSwitcher;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.details_general_progress;
      ProgressBar generalProgress = ViewBindings.findChildViewById(rootView, id);
      if (generalProgress == null) {
        break missingId;
      }

      id = R.id.details_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.details_progress_section;
      // Looked up as a plain View because only its presence is checked here. Its children are
      // resolved by the nested bind below.
      View progressSection = ViewBindings.findChildViewById(rootView, id);
      if (progressSection == null) {
        break missingId;
      }
      // ProgressSectionBinding.bind throws its own NullPointerException, naming a
      // details_progress_* id, when one of the section's children is absent. That happens before
      // recycler_view and the later ids are checked. It also needs the section root to be a
      // ConstraintLayout.
      ProgressSectionBinding binding_progressSection = ProgressSectionBinding.bind(progressSection);

      id = R.id.details_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.details_status_text;
      TextSwitcher statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.details_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.details_amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.details_description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.details_view_switcher;
      ViewFlipper viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      id = R.id.media_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the details_screen root is a ConstraintLayout.
      return new DetailsScreenBinding((ConstraintLayout) rootView, generalProgress, headerText,
          binding_progressSection, recyclerView, statusText, titleView, amountView, descriptionView,
          viewSwitcher, imageView);
    }
    // Example: with every view present except details_amount_view, the last assignment before the
    // break is R.id.details_amount_view, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
