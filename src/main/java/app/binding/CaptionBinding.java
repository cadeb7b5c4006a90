/*
 * Wraps a caption view that has already been inflated. bind looks up three children by id: a
 * message text, an icon image and an extra text. It passes them with the root to the private
 * constructor, so callers read typed public fields instead of calling findViewById.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

public final class CaptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textExtra;

  private CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textMessage,
      @NonNull ImageView imageIcon, @NonNull TextView textExtra) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.imageIcon = imageIcon;
    this.textExtra = textExtra;
  }

  @NonNull
  public static CaptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_extra;
      TextView textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ConstraintLayout, even
      // after all three children were found.
      return new CaptionBinding((ConstraintLayout) rootView, textMessage, imageIcon, textExtra);
    }
    // Example: if text_message is found but image_icon is not, id still holds R.id.image_icon
    // here. The message names image_icon, and text_extra is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
