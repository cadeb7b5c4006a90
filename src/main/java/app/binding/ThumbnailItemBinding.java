/*
 * Binds one thumbnail_item view. inflate inflates and calls bind, and bind finds a label text, a
 * thumbnail image and a timestamp text below the ConstraintLayout root. It stops at the first
 * missing id with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

public final class ThumbnailItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * title holds the view under R.id.label, icon the one under R.id.thumbnail and subtitle the one
   * under R.id.timestamp.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  private ThumbnailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView thumbnail, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.title = label;
    this.icon = thumbnail;
    this.subtitle = timestamp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.thumbnail_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      return new ThumbnailItemBinding((ConstraintLayout) rootView, label, thumbnail, timestamp);
    }
    // Example: with label and thumbnail present but timestamp absent, id is R.id.timestamp and the
    // message ends in id/timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
