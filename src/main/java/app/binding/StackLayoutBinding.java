package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

/**
 * StackLayoutBinding - ViewBinding declaration class for Layout
 */
public final class StackLayoutBinding {

    /**
     * Root view of Stack Layout
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Group of content related views
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Class constructor
     */
    private StackLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout
    ) {
        // Both root and child are LinearLayouts; the child is a separate view found under the
        // root.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns StackLayoutBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return StackLayoutBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static StackLayoutBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by resource name.
        int id;
        // With one lookup, the break means exactly that contentLayout was not found.
        missingId:
        {
            // findChildViewById searches under rootView; whether it also matches the root itself
            // is decided there.
            id = 2131361989;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new StackLayoutBinding((LinearLayout) rootView, contentLayout);
        }
        // Names the missing id; an unknown id throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns StackLayoutBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return StackLayoutBinding - Binding of the inflated layout
     */
    @NonNull
    public static StackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns StackLayoutBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return StackLayoutBinding - Binding of the inflated layout
     */
    @NonNull
    public static StackLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached; the parent argument is used only for attaching below.
        View root = inflater.inflate(2131558462, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
