package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvonia.android.presentation.views.ReloadView;

import androidx.viewbinding.ViewBindings;

/**
 * ActivitySettingsBinding - ViewBinding declaration class for Layout
 */
public final class ActivitySettingsBinding {

    /**
     * Root view of the settings screen
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * First of several LinearLayout children; all of them are required by bind().
     */
    @NonNull
    public final LinearLayout callButton;

    /**
     * Second LinearLayout child, required like the rest.
     */
    @NonNull
    public final LinearLayout feedbackButton;

    /**
     * Binding of an included layout
     */
    @NonNull
    public final Co2CardBinding co2Card;

    /**
     * Retry control; it is required by bind().
     */
    @NonNull
    public final Button resetSettingsButton;

    /**
     * LinearLayout child; it is required by bind().
     */
    @NonNull
    public final LinearLayout licensesButton;

    /**
     * Custom reload view; it is required by bind().
     */
    @NonNull
    public final ReloadView co2ReloadButton;

    /**
     * Binding of an included layout
     */
    @NonNull
    public final ProfileSectionBinding profile;

    /**
     * Five section layouts follow, bound in the order one to five.
     */
    @NonNull
    public final LinearLayout mapSettingsButton;

    /**
     * Filled from the sectionTwo constructor argument.
     */
    @NonNull
    public final LinearLayout menuButton;

    /**
     * Filled from sectionThree.
     */
    @NonNull
    public final LinearLayout notificationSettingsButton;

    /**
     * Filled from sectionFour.
     */
    @NonNull
    public final LinearLayout privacyPolicyButton;

    /**
     * Filled from sectionFive.
     */
    @NonNull
    public final LinearLayout resetTutorialsButton;

    /**
     * Binding of an included layout
     */
    @NonNull
    public final StatisticsSectionBinding statistics;

    /**
     * Class constructor
     */
    private ActivitySettingsBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull Co2CardBinding headerBinding,
            @NonNull Button retryButton,
            @NonNull LinearLayout emptyLayout,
            @NonNull ReloadView reloadView,
            @NonNull ProfileSectionBinding footerBinding,
            @NonNull LinearLayout sectionOne,
            @NonNull LinearLayout sectionTwo,
            @NonNull LinearLayout sectionThree,
            @NonNull LinearLayout sectionFour,
            @NonNull LinearLayout sectionFive,
            @NonNull StatisticsSectionBinding bottomBinding
    ) {
        // The constructor only stores references. The nested bindings were already built by
        // bind(), so their children were checked too.
        this.rootView = rootView;
        // Fields are filled positionally from differently named parameters, e.g. sectionOne into
        // mapSettingsButton. Eight arguments are LinearLayouts, so a swap in bind() compiles and
        // binds the wrong row.
        this.callButton = topLayout;
        this.feedbackButton = secondLayout;
        // Stores the nested binding object, not the View that bind() found for the include.
        this.co2Card = headerBinding;
        this.resetSettingsButton = retryButton;
        this.licensesButton = emptyLayout;
        this.co2ReloadButton = reloadView;
        this.profile = footerBinding;
        this.mapSettingsButton = sectionOne;
        this.menuButton = sectionTwo;
        this.notificationSettingsButton = sectionThree;
        this.privacyPolicyButton = sectionFour;
        this.resetTutorialsButton = sectionFive;
        this.statistics = bottomBinding;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ScrollView getRoot() {
        // Returns the view given to bind(), already cast to ScrollView.
        return rootView;
    }

    /**
     * Returns ActivitySettingsBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return ActivitySettingsBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Each failed lookup breaks to the throw below, reporting the id of that lookup.
        missingId:
        {
            // The id is set before every lookup so the error names the child that was not found.
            id = 2131361962;
            // The result is cast to LinearLayout, so another view type under this id throws
            // ClassCastException before the null check.
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Lookup order is the order faults are reported in; moving a lookup changes which
            // missing child is named first.
            id = 2131362086;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131362100;
            // An included layout is looked up as a plain View. Its own binding class is applied to
            // it right after the null check.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            // A missing include is reported here under its own id. A missing view inside it is
            // reported by the nested bind with the inner id.
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind throws its own missing-view error for children inside the included
            // layout. Such an error escapes directly rather than through the throw below.
            Co2CardBinding binding_headerBinding = Co2CardBinding.bind(headerBinding);

            // Reached only after Co2CardBinding.bind has succeeded, so a gap inside the card hides
            // whether this button is present.
            id = 2131362136;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = 2131362314;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = 2131362333;
            // The cast throws ClassCastException if the view with this id is not a ReloadView.
            ReloadView reloadView = ViewBindings.findChildViewById(rootView, id);
            if (reloadView == null) {
                break missingId;
            }

            id = 2131362386;
            // Another included layout, found as a plain View and wrapped in its binding below.
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            // Children of the profile section are validated here, so a gap in that layout fails before the
            // later sections are looked up.
            ProfileSectionBinding binding_footerBinding = ProfileSectionBinding.bind(footerBinding);

            // The section ids run consecutively, each one more than the previous.
            id = 2131362392;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = 2131362393;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = 2131362394;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = 2131362395;
            LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }

            id = 2131362396;
            LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }

            id = 2131362397;
            // The last included layout, found as a plain View first.
            View bottomBinding = ViewBindings.findChildViewById(rootView, id);
            if (bottomBinding == null) {
                break missingId;
            }
            // A failure inside the bottom bar is reported by StatisticsSectionBinding itself.
            StatisticsSectionBinding binding_bottomBinding = StatisticsSectionBinding.bind(bottomBinding);

            // The root must be a ScrollView or the cast throws ClassCastException.
            return new ActivitySettingsBinding((ScrollView) rootView, topLayout, secondLayout,
                    binding_headerBinding, retryButton, emptyLayout, reloadView,
                    binding_footerBinding, sectionOne, sectionTwo, sectionThree, sectionFour,
                    sectionFive, binding_bottomBinding);
        }
        // Only reached via break; an id with no resource name throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive a binding with a null field or
        // nested binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns ActivitySettingsBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return ActivitySettingsBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root ScrollView's layout_ attributes get no parent-generated
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Returns ActivitySettingsBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return ActivitySettingsBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivitySettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the returned root is the layout's own ScrollView.
        View root = inflater.inflate(2131558437, parent, false);
        // Giving parent to inflate still lets it generate matching LayoutParams for addView.
        // Attaching happens before bind, so a failure in any nested binding leaves the root
        // already added to parent.
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // Binding also binds the three included layouts, so this can fail on any of their
        // children.
        return bind(root);
    }
}
