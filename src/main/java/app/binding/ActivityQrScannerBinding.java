package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * ActivityQrScannerBinding - ViewBinding declaration class for Layout
 */
public final class ActivityQrScannerBinding {

    /**
     * Root view of the QR scanner screen
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Image shown by the player; it is required by bind().
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Generic title text view
     */
    @NonNull
    public final TextView titleText;

    /**
     * Play control; it is required by bind().
     */
    @NonNull
    public final ImageButton playButton;

    /**
     * Generic subtitle text view
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Next control; it is required by bind().
     */
    @NonNull
    public final ImageButton nextButton;

    /**
     * Switcher between two child views; only its presence is checked here, not its children.
     */
    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Container frame; it is required by bind().
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Class constructor
     */
    private ActivityQrScannerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull ImageButton playButton,
            @NonNull TextView subtitleText,
            @NonNull ImageButton nextButton,
            @NonNull ViewSwitcher viewSwitcher,
            @NonNull FrameLayout frameContainer
    ) {
        // The constructor only stores references; every field is non-null because bind() checks
        // each lookup first.
        this.rootView = rootView;
        // bind() passes children positionally. titleText and subtitleText share a type, as do
        // playButton and nextButton, so swapped arguments compile and bind the wrong views.
        this.imageView = imageView;
        this.titleText = titleText;
        this.playButton = playButton;
        this.subtitleText = subtitleText;
        this.nextButton = nextButton;
        this.viewSwitcher = viewSwitcher;
        this.frameContainer = frameContainer;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ConstraintLayout getRootView() {
        // Returns the same view that was given to bind(), already cast to ConstraintLayout.
        return rootView;
    }

    /**
     * Returns ActivityQrScannerBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return ActivityQrScannerBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static ActivityQrScannerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Any null lookup jumps past the return to the throw, carrying the id of that lookup.
        missingId:
        {
            // The id must be set before its lookup so the message names this child if it is the
            // first one missing.
            id = 2131362319;
            // The result is cast to ImageView, so a view of another type under this id throws
            // ClassCastException rather than failing the null check.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Lookups search only below rootView; a matching id elsewhere in the window does not
            // count.
            id = 2131362320;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362321;
            // The cast throws ClassCastException if the view with this id is not an ImageButton.
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = 2131362322;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362323;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = 2131362324;
            // The cast throws ClassCastException if the view with this id is not a ViewSwitcher.
            ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // This is the last lookup. The root cast is tried only after it succeeds, so a missing
            // child is reported before a wrong root type.
            id = 2131362325;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new ActivityQrScannerBinding((ConstraintLayout) rootView, imageView, titleText,
                    playButton, subtitleText, nextButton, viewSwitcher, frameContainer);
        }
        // Turns the id into its resource name for the message; an unknown id throws
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never get a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns ActivityQrScannerBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return ActivityQrScannerBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivityQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent-generated LayoutParams until
        // it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Returns ActivityQrScannerBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return ActivityQrScannerBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivityQrScannerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached; attaching is handled explicitly below.
        View root = inflater.inflate(2131558436, parent, false);
        // Passing parent to inflate lets it build matching LayoutParams even though the view is
        // not attached there; addView then uses them.
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }
}
