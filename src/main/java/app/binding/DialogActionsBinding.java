package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * DialogActionsBinding - ViewBinding declaration class for Layout
 */
public final class DialogActionsBinding {

    /**
     * Root view of Dialog Actions
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Dialog title text view
     */
    @NonNull
    public final TextView titleText;

    /**
     * First action button of the dialog; it is required by bind() like every other child.
     */
    @NonNull
    public final Button firstButton;

    /**
     * Dialog subtitle text view
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Second action button of the dialog; it is required by bind() like every other child.
     */
    @NonNull
    public final Button secondButton;

    /**
     * Class constructor
     */
    private DialogActionsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull Button firstButton,
            @NonNull TextView subtitleText,
            @NonNull Button secondButton
    ) {
        // The constructor only stores references. Null checks are done in bind() before this is
        // reached.
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstButton = firstButton;
        this.subtitleText = subtitleText;
        this.secondButton = secondButton;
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
     * Returns DialogActionsBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return DialogActionsBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static DialogActionsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks here so that the throw below reports the id of the first missing
        // child.
        missingId:
        {
            // The id is set before each lookup so the error message names the failing child.
            // Lookups run in field order, so only the first missing child is reported.
            id = 2131361910;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361923;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131362063;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131362434;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // after all children were found.
            return new DialogActionsBinding((ConstraintLayout) rootView, titleText,
                    firstButton, subtitleText, secondButton);
        }
        // Throws Resources.NotFoundException instead if the id cannot be resolved to a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns DialogActionsBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return DialogActionsBinding - Binding of the inflated layout
     */
    @NonNull
    public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns DialogActionsBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return DialogActionsBinding - Binding of the inflated layout
     */
    @NonNull
    public static DialogActionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than the parent.
        View root = inflater.inflate(2131558434, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // Binding runs after attaching, so a failed bind leaves the inflated view in the parent.
        return bind(root);
    }
}
