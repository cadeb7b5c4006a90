package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.evvonia.android.presentation.views.ClearableEditText;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import androidx.viewbinding.ViewBindings;

/**
 * ScrollFormBinding - ViewBinding declaration class for Layout
 */
public final class ScrollFormBinding {

    /**
     * Root view of Scroll Form
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Left and right guidelines for the form; bind() requires both to be present, like every other
     * child.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * Generic title text view
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CircularProgressButton submitButton;

    /**
     * Group of content related views
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Generic message text view
     */
    @NonNull
    public final TextView messageText;

    /**
     * Generic input field text view
     */
    @NonNull
    public final ClearableEditText inputField;

    /**
     * Class constructor
     */
    private ScrollFormBinding(
            @NonNull ScrollView rootView,
            @NonNull Guideline startGuideline,
            @NonNull Guideline endGuideline,
            @NonNull TextView titleText,
            @NonNull CircularProgressButton submitButton,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView messageText,
            @NonNull ClearableEditText inputField
    ) {
        // The constructor only stores references. All lookups and null checks happen in bind(), so
        // every field is non-null once built.
        this.rootView = rootView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.inputField = inputField;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Returns ScrollFormBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return ScrollFormBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Each failed lookup breaks out of this block, skips the return and falls through to the
        // throw. The id then still holds the value of the lookup that failed.
        missingId:
        {
            // The id must be assigned before each lookup so that the error message names the child
            // that was actually missing.
            id = 2131362060;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = 2131362061;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = 2131362264;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362265;
            // The cast fails with ClassCastException, not the missing-view error, if a view with
            // this id exists but is not a CircularProgressButton.
            CircularProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362266;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362267;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = 2131362318;
            ClearableEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // The root cast requires the bound view to be a ScrollView. Any other root type throws
            // ClassCastException even when every child is found.
            return new ScrollFormBinding((ScrollView) rootView, startGuideline, endGuideline,
                    titleText, submitButton, contentLayout, messageText, inputField);
        }
        // getResourceName turns the numeric id into a readable name for the message. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as NullPointerException. Callers catching a different type
        // will not see this failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns ScrollFormBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return ScrollFormBinding - Binding of the inflated layout
     */
    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. Layout params on the root are then not resolved against any
        // container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Returns ScrollFormBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return ScrollFormBinding - Binding of the inflated layout
     */
    @NonNull
    public static ScrollFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned root is the layout's own
        // view. Attaching is done separately below.
        View root = inflater.inflate(2131558433, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws with the view already added
        // to the parent.
        return bind(root);
    }
}
