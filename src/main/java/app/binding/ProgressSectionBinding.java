/*
 * Binds the progress section that DetailsScreenBinding includes. bind finds a label, a ProgressBar
 * and an amount text by their details_progress_* ids below the given root and wraps them with that
 * root. It is built from a view that already exists, as DetailsScreenBinding.bind does with its
 * included section.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

public final class ProgressSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressAmount;

  private ProgressSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressLabel, @NonNull ProgressBar progressBar,
      @NonNull TextView progressAmount) {
    this.rootView = rootView;
    this.progressLabel = progressLabel;
    this.progressBar = progressBar;
    this.progressAmount = progressAmount;
  }

  @NonNull
  public static ProgressSectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.details_progress_label;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.details_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.details_progress_amount;
      TextView progressAmount = ViewBindings.findChildViewById(rootView, id);
      if (progressAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the section root is a ConstraintLayout. When
      // this runs from DetailsScreenBinding.bind, that exception ends the outer bind too.
      return new ProgressSectionBinding((ConstraintLayout) rootView, progressLabel, progressBar,
          progressAmount);
    }
    // The message names the first of the three ids not found, for example details_progress_bar
    // when the label exists but the bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
