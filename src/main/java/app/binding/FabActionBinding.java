package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * FabActionBinding - ViewBinding declaration class for Layout
 */
public final class FabActionBinding {

    /**
     * Root view of Fab Action
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Action button paired with the floating button; it is required by bind().
     */
    @NonNull
    public final Button actionButton;

    /**
     * Floating action button
     */
    @NonNull
    public final FloatingActionButton fabButton;

    /**
     * Label shown with the action; it is required by bind().
     */
    @NonNull
    public final TextView labelText;

    /**
     * Class constructor
     */
    private FabActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull FloatingActionButton fabButton,
            @NonNull TextView labelText
    ) {
        // The constructor only stores references; bind() has already rejected null children.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.fabButton = fabButton;
        this.labelText = labelText;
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
     * Returns FabActionBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return FabActionBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static FabActionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Breaking out of this block skips the return, so control only reaches the throw when a
        // lookup returned null.
        missingId:
        {
            // The id is updated before every lookup so the message names the child that was not
            // found.
            id = 2131362307;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362308;
            // A view with this id that is not a FloatingActionButton fails the cast with
            // ClassCastException instead.
            FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
            if (fabButton == null) {
                break missingId;
            }

            id = 2131362309;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new FabActionBinding((ConstraintLayout) rootView, actionButton,
                    fabButton, labelText);
        }
        // Resolves the failing id to its resource name; throws Resources.NotFoundException if the
        // id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns FabActionBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return FabActionBinding - Binding of the inflated layout
     */
    @NonNull
    public static FabActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns FabActionBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return FabActionBinding - Binding of the inflated layout
     */
    @NonNull
    public static FabActionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the root view returned is the layout's own root.
        View root = inflater.inflate(2131558435, parent, false);
        if (attachToParent) {
            // The parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
