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
 * LabelValueBinding - ViewBinding declaration class for Layout
 */
public final class LabelValueBinding {

    /**
     * Root view of Label Value
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Generic label text view
     */
    @NonNull
    public final TextView labelText;

    /**
     * Generic value Text view
     */
    @NonNull
    public final TextView confirmButton;

    /**
     * Class constructor
     */
    private LabelValueBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView labelText,
            @NonNull TextView valueText
    ) {
        // Only stores references; both texts were checked for null in bind().
        this.rootView = rootView;
        this.labelText = labelText;
        this.confirmButton = valueText;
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
     * Returns LabelValueBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return LabelValueBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static LabelValueBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks to the throw with the id of that lookup.
        missingId:
        {
            // The label is checked before the value, so only the label is reported when both are
            // missing.
            id = 2131361984;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131361985;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new LabelValueBinding((ConstraintLayout) rootView, labelText, valueText);
        }
        // Names the missing id; an unknown id throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns LabelValueBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return LabelValueBinding - Binding of the inflated layout
     */
    @NonNull
    public static LabelValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns LabelValueBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return LabelValueBinding - Binding of the inflated layout
     */
    @NonNull
    public static LabelValueBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the returned root is the layout root.
        View root = inflater.inflate(2131558461, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
