/*
 * Resolves the fifteen required children of an already-inflated charging section into public final
 * fields, so callers reach them without repeated lookups. The private constructor is reached only
 * from the static bind, which checks the ids in a fixed order inside a labeled block. A missing id
 * breaks out of the block and becomes a NullPointerException carrying its resource name. There is
 * no inflate method here, so the view comes from elsewhere, such as the shimmerSection child that
 * ContentBinding passes in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

public final class ChargingSectionBinding {
  private final ConstraintLayout rootView;

  /**
   * Fields are named differently from the ids they come from: sessionGroup, for example, is the
   * ShimmerFrameLayout under R.id.shimmer_layout. Match fields to the layout by id, not by field
   * name.
   */
  public final ShimmerFrameLayout sessionGroup;

  public final Space spacer;

  public final TextView chargingStateText;

  public final ViewFlipper chargingModeSwitcher;

  /**
   * Typed ProgressBar although named confirmGroup; it holds the view under R.id.progressBar.
   */
  public final ProgressBar confirmGroup;

  public final TextView elapsedTimeText;

  public final ViewSwitcher statusSwitcher;

  /**
   * The four button fields map in order to row_one through row_four, and pauseButton and
   * resumeButton come from footer_one and footer_two.
   */
  public final LinearLayout startSessionButton;

  public final LinearLayout refreshButton;

  public final LinearLayout stopButton;

  public final LinearLayout endButton;

  public final TextView captionText;

  public final ViewFlipper chargingPanelSwitcher;

  public final LinearLayout pauseButton;

  public final LinearLayout resumeButton;

  /**
   * The constructor only copies references. Several parameters share a type, so swapping two
   * arguments would still compile but would bind the wrong views.
   */
  private ChargingSectionBinding(ConstraintLayout rootView,
      ShimmerFrameLayout shimmerLayout, Space spacer,
      TextView titleText, ViewFlipper flipper, ProgressBar progressBar,
      TextView subtitleText, ViewSwitcher switcher, LinearLayout rowOne,
      LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
      TextView captionText, ViewFlipper secondFlipper,
      LinearLayout footerOne, LinearLayout footerTwo) {
    this.rootView = rootView;
    this.sessionGroup = shimmerLayout;
    this.spacer = spacer;
    this.chargingStateText = titleText;
    this.chargingModeSwitcher = flipper;
    this.confirmGroup = progressBar;
    this.elapsedTimeText = subtitleText;
    this.statusSwitcher = switcher;
    this.startSessionButton = rowOne;
    this.refreshButton = rowTwo;
    this.stopButton = rowThree;
    this.endButton = rowFour;
    this.captionText = captionText;
    this.chargingPanelSwitcher = secondFlipper;
    this.pauseButton = footerOne;
    this.resumeButton = footerTwo;
  }

  /**
   * rootView must be non-null, because the failure path dereferences it for its resources.
   */
  public static ChargingSectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the error path, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.shimmer_switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.second_flipper;
      ViewFlipper secondFlipper = ViewBindings.findChildViewById(rootView, id);
      if (secondFlipper == null) {
        break missingId;
      }

      id = R.id.footer_one;
      LinearLayout footerOne = ViewBindings.findChildViewById(rootView, id);
      if (footerOne == null) {
        break missingId;
      }

      id = R.id.footer_two;
      LinearLayout footerTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerTwo == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChargingSectionBinding((ConstraintLayout) rootView, shimmerLayout, spacer, titleText,
          flipper, progressBar, subtitleText, switcher, rowOne, rowTwo, rowThree, rowFour,
          captionText, secondFlipper, footerOne, footerTwo);
    }
    // For example, if spacer is absent the block stops right after R.id.spacer is assigned, and
    // getResourceName turns that id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so outer bindings that call this bind let it pass up to
    // their own callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
