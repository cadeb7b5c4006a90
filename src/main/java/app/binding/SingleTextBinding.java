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
 * SingleTextBinding - ViewBinding declaration class for Layout
 */
public final class SingleTextBinding {

    /**
     * Root view of Single Text
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Generic message text view
     */
    @NonNull
    public final TextView infoText;

    /**
     * Class constructor
     */
    private SingleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView messageText
    ) {
        // Only stores references; messageText is non-null once bind() succeeds.
        this.rootView = rootView;
        this.infoText = messageText;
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
     * Returns SingleTextBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return SingleTextBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by resource name.
        int id;
        // With a single child, the break means exactly that messageText was not found.
        missingId:
        {
            // The id is kept outside the block so the throw can name it.
            id = 2131362578;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new SingleTextBinding((ConstraintLayout) rootView, messageText);
        }
        // Throws Resources.NotFoundException instead if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns SingleTextBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return SingleTextBinding - Binding of the inflated layout
     */
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns SingleTextBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return SingleTextBinding - Binding of the inflated layout
     */
    @NonNull
    public static SingleTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the returned root is the layout's own root.
        View root = inflater.inflate(2131558442, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
