/*
 * Binds the login_form layout, whose root is a ScrollView. The no-parent inflate delegates to the
 * three-argument inflate, which inflates and then calls bind. bind resolves nine child views,
 * among them two guidelines, a CircularProgressButton and two ClearableEditText inputs, in a fixed
 * order, stopping at the first absent id with a NullPointerException. Field names differ from the
 * ids: emailInput holds access_field, passwordInput holds secret_field, titleText holds
 * header_title, loginButton holds btn_submit, footerText holds footer_message and messageText
 * holds help_text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.evvonia.android.presentation.views.ClearableEditText;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

public final class LoginFormBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A Guideline draws nothing; it only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircularProgressButton loginButton;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ClearableEditText emailInput;

  @NonNull
  public final ClearableEditText passwordInput;

  @NonNull
  public final TextView messageText;

  private LoginFormBinding(@NonNull ScrollView rootView, @NonNull Guideline guideline,
      @NonNull Guideline guidelineEnd, @NonNull TextView headerTitle,
      @NonNull CircularProgressButton btnSubmit, @NonNull LinearLayout inputContainer,
      @NonNull TextView footerMessage, @NonNull ClearableEditText accessField,
      @NonNull ClearableEditText secretField, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.titleText = headerTitle;
    this.loginButton = btnSubmit;
    this.inputContainer = inputContainer;
    this.footerText = footerMessage;
    this.emailInput = accessField;
    this.passwordInput = secretField;
    this.messageText = helpText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-specific layout params.
    // attachToParent false also keeps addView from running on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done by the addView below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Looks up the same id name, guideline, that RetrySectionBinding uses; the two bindings share
      // that id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CircularProgressButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.footer_message;
      TextView footerMessage = ViewBindings.findChildViewById(rootView, id);
      if (footerMessage == null) {
        break missingId;
      }

      id = R.id.access_field;
      ClearableEditText accessField = ViewBindings.findChildViewById(rootView, id);
      if (accessField == null) {
        break missingId;
      }

      id = R.id.secret_field;
      ClearableEditText secretField = ViewBindings.findChildViewById(rootView, id);
      if (secretField == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the login_form root is a ScrollView.
      return new LoginFormBinding((ScrollView) rootView, guideline, guidelineEnd, headerTitle,
          btnSubmit, inputContainer, footerMessage, accessField, secretField, helpText);
    }
    // Example: if access_field is present and secret_field is not, id is R.id.secret_field at the
    // break and help_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
