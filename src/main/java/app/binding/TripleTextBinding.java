package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * TripleTextBinding - ViewBinding declaration class for Layout
 */
public final class TripleTextBinding {

    /**
     * Root view of Triple Text
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Generic first text view
     */
    @NonNull
    public final TextView firstText;

    /**
     * Generic second text view
     */
    @NonNull
    public final TextView secondText;

    /**
     * Generic third text view
     */
    @NonNull
    public final TextView thirdText;

    /**
     * Class constructor
     */
    private TripleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        // Only stores references; all three texts were checked for null in bind().
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns TripleTextBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return TripleTextBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static TripleTextBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks to the throw, so only the first missing text is reported.
        missingId:
        {
            // The three ids are consecutive and are checked in first, second, third order.
            id = 2131361986;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131361987;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131361988;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new TripleTextBinding((ConstraintLayout) rootView, firstText, secondText,
                    thirdText);
        }
        // Names the missing id; an unknown id throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns TripleTextBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return TripleTextBinding - Binding of the inflated layout
     */
    @NonNull
    public static TripleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns TripleTextBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return TripleTextBinding - Binding of the inflated layout
     */
    @NonNull
    public static TripleTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; attaching happens only when requested below.
        View root = inflater.inflate(2131558459, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // Binding after attach means a missing child throws with the view already in the parent.
        return bind(root);
    }
}
