package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * ChargingBannerBinding - ViewBinding declaration class for Layout
 */
public final class ChargingBannerBinding {

    /**
     * Root view of Progress Status
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Title text view
     */
    @NonNull
    public final TextView titleText;

    /**
     * Subtitle text view
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Progress indicator; it is required by bind().
     */
    @NonNull
    public final ProgressBar powerIcon;

    /**
     * Status text view
     */
    @NonNull
    public final TextView chargingTime;

    /**
     * Class constructor
     */
    private ChargingBannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ProgressBar progressBar,
            @NonNull TextView statusText
    ) {
        // Only stores references; bind() has already rejected any null child.
        this.rootView = rootView;
        // Filled positionally: progressBar goes into powerIcon and statusText into chargingTime.
        // Three TextViews share a type, so swapped arguments in bind() compile and show text in
        // the wrong place.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.powerIcon = progressBar;
        this.chargingTime = statusText;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // This class has no inflate methods, so the root always comes from a view passed to
        // bind().
        return rootView;
    }

    /**
     * Returns ChargingBannerBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return ChargingBannerBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static ChargingBannerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks to the throw, reporting the id of that lookup.
        missingId:
        {
            // The id is set before each lookup so the error names the first missing child. The ids
            // are not all consecutive.
            id = 2131361934;
            // The result is cast to TextView, so another view type under this id throws
            // ClassCastException before the null check.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361936;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131361937;
            // The cast throws ClassCastException if the view with this id is not a ProgressBar.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131361938;
            // This is the last lookup. The root cast is tried only after it succeeds, so a missing
            // child is reported before a wrong root type.
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new ChargingBannerBinding((ConstraintLayout) rootView, titleText,
                    subtitleText, progressBar, statusText);
        }
        // Resolves the id for the message; an unknown id throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
