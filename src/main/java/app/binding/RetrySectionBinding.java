/*
 * Binds a section whose root view is exposed as retryButton. bind finds one guideline below the
 * root, throwing NullPointerException naming the guideline id if it is absent. It then stores the
 * root twice, as the private rootView and as the public retryButton.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;

public final class RetrySectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout retryButton;

  private RetrySectionBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.retryButton = main;
  }

  @NonNull
  public static RetrySectionBinding bind(@NonNull View rootView) {
    // findChildViewById does not match rootView itself, which is why the root is taken by cast
    // below rather than looked up.
    Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
    if (guideline == null) {
      int id = R.id.guideline;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root is a ConstraintLayout; retryButton and
    // rootView are then the same object.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new RetrySectionBinding((ConstraintLayout) rootView, guideline, main);
  }
}
