/*
 * Binds the name and e-mail views of an already inflated settings profile block. bind looks up
 * both under the root and returns them with the root, cast to ConstraintLayout. If either is
 * missing, it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

/**
 * Holds the settings profile block: driver name and e-mail.
 */
public final class ProfileSectionBinding {
  private final ConstraintLayout rootView;

  public final TextView profileName;

  public final TextView profileEmail;

  private ProfileSectionBinding(ConstraintLayout rootView, TextView profileName, TextView profileEmail) {
    this.rootView = rootView;
    this.profileName = profileName;
    this.profileEmail = profileEmail;
  }

  /**
   * Both fields of the result are non-null. The name is checked before the e-mail, so a layout
   * missing both reports profile_name.
   */
  public static ProfileSectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextView profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after both children were found.
      return new ProfileSectionBinding((ConstraintLayout) rootView, profileName, profileEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
