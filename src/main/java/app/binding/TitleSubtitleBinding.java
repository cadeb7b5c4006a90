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
 * TitleSubtitleBinding - ViewBinding declaration class for Layout
 */
public final class TitleSubtitleBinding {

    /**
     * Root view of Title Subtitle
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Generic title text view
     */
    @NonNull
    public final TextView titleText;

    /**
     * Generic subtitle text view
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Class constructor
     */
    private TitleSubtitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        // Only stores references; both texts were checked for null in bind().
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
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
     * Returns TitleSubtitleBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return TitleSubtitleBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static TitleSubtitleBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks to the throw with the id of that lookup.
        missingId:
        {
            // The title is checked first, so when both are missing only the title is reported.
            id = 2131361990;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131361991;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new TitleSubtitleBinding((ConstraintLayout) rootView, titleText, subtitleText);
        }
        // Names the missing id; an unknown id throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns TitleSubtitleBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return TitleSubtitleBinding - Binding of the inflated layout
     */
    @NonNull
    public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns TitleSubtitleBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return TitleSubtitleBinding - Binding of the inflated layout
     */
    @NonNull
    public static TitleSubtitleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the returned root is the layout root.
        View root = inflater.inflate(2131558460, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
