/*
 * Binds the shimmer_layout view: a FrameLayout root with a ShimmerFrameLayout, two title texts, an
 * expand button, a status text and an image below it. inflate inflates and calls bind. bind finds
 * the six children by id in order and stops at the first absent one with a NullPointerException
 * that names it. collapsedTitle and expandedTitle take video_cell_title_text and
 * video_expanded_title_text, and statusMessage takes file_count_status_text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ShimmerFrameLayout from the imported shimmer library. bind only looks it up and does not start
   * or stop its animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView collapsedTitle;

  @NonNull
  public final TextView expandedTitle;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final TextView statusMessage;

  /**
   * Found under R.id.media_view, the id DetailsScreenBinding also uses for its imageView.
   */
  @NonNull
  public final ImageView mediaView;

  private ShimmerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView collapsedTitle,
      @NonNull TextView expandedTitle, @NonNull ImageButton expandButton,
      @NonNull TextView statusMessage, @NonNull ImageView mediaView) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
    this.collapsedTitle = collapsedTitle;
    this.expandedTitle = expandedTitle;
    this.expandButton = expandButton;
    this.statusMessage = statusMessage;
    this.mediaView = mediaView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. The explicit addView below keeps the returned view as the
    // FrameLayout root.
    View root = inflater.inflate(R.layout.shimmer_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shimmer_container;
      // Children are searched below the root, and the order of these lookups decides which id a
      // failure names.
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.video_cell_title_text;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      id = R.id.video_expanded_title_text;
      TextView expandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedTitle == null) {
        break missingId;
      }

      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.file_count_status_text;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.media_view;
      ImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the shimmer_layout root is a FrameLayout.
      return new ShimmerLayoutBinding((FrameLayout) rootView, shimmerContainer, collapsedTitle,
          expandedTitle, expandButton, statusMessage, mediaView);
    }
    // Example: if expand_button is absent, the message names expand_button, and
    // file_count_status_text and media_view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
