package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * ActivityTutorialBinding - ViewBinding declaration class for Layout
 */
public final class ActivityTutorialBinding {

    /**
     * Root view of Tabbed Pager
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of three tab buttons; all are required by bind().
     */
    @NonNull
    public final Button finishButton;

    /**
     * Second tab button, required by bind().
     */
    @NonNull
    public final Button nextButton;

    /**
     * Third tab button, required by bind().
     */
    @NonNull
    public final Button skipButton;

    /**
     * Switcher child; only its presence and type are checked.
     */
    @NonNull
    public final ViewSwitcher buttonFlipper;

    /**
     * Material tab strip; it is required by bind().
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Pager child; it is required by bind(). Nothing here links it to the tab strip.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Class constructor
     */
    private ActivityTutorialBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button tabOneButton,
            @NonNull Button tabTwoButton,
            @NonNull Button tabThreeButton,
            @NonNull ViewSwitcher switcher,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager pager
    ) {
        // The constructor only stores references; bind() has already checked each one for null.
        this.rootView = rootView;
        // Filled positionally from differently named parameters. The three Buttons share a type,
        // so a swap in bind() compiles and wires finish, next and skip to the wrong views.
        this.finishButton = tabOneButton;
        this.nextButton = tabTwoButton;
        this.skipButton = tabThreeButton;
        this.buttonFlipper = switcher;
        this.tabLayout = tabLayout;
        this.viewPager = pager;
    }

    /**
     * Layout root view
     *
     * @return View - Returns root view for this binding
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind(), already cast to ConstraintLayout.
        return rootView;
    }

    /**
     * Returns ActivityTutorialBinding by binding the View provided
     *
     * @param rootView View to be kept as reference of binding
     * @return ActivityTutorialBinding - Binding holding the child views of the root view
     */
    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks out of this block to the throw, which uses the id of that lookup.
        missingId:
        {
            // The id is assigned before each lookup so the message names the first missing child.
            id = 2131362567;
            // The result is cast to Button, so another view type under this id throws
            // ClassCastException before the null check.
            Button tabOneButton = ViewBindings.findChildViewById(rootView, id);
            if (tabOneButton == null) {
                break missingId;
            }

            id = 2131362568;
            Button tabTwoButton = ViewBindings.findChildViewById(rootView, id);
            if (tabTwoButton == null) {
                break missingId;
            }

            id = 2131362569;
            Button tabThreeButton = ViewBindings.findChildViewById(rootView, id);
            if (tabThreeButton == null) {
                break missingId;
            }

            id = 2131362570;
            // A ViewFlipper under this id throws ClassCastException; it and ViewSwitcher both
            // extend ViewAnimator, but neither is the other.
            ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            // The tab strip id is not consecutive with the button and switcher ids before it.
            id = 2131362574;
            // This is the Material Components TabLayout; any other tab view under this id throws
            // ClassCastException.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131362575;
            // The cast throws ClassCastException if the view with this id is not a ViewPager.
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws.
            return new ActivityTutorialBinding((ConstraintLayout) rootView, tabOneButton, tabTwoButton,
                    tabThreeButton, switcher, tabLayout, pager);
        }
        // Converts the failing id to its resource name; unknown ids throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns ActivityTutorialBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @return ActivityTutorialBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no parent-generated LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Returns ActivityTutorialBinding by inflating its layout
     *
     * @param inflater LayoutInflater to be used in inflating the view
     * @param parent ViewGroup   View to be used as parent
     * @param attachToParent boolean   Whether the inflated view is added to the parent
     * @return ActivityTutorialBinding - Binding of the inflated layout
     */
    @NonNull
    public static ActivityTutorialBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached so the layout root is what gets bound.
        View root = inflater.inflate(2131558438, parent, false);
        // Passing parent to inflate still yields matching LayoutParams. Because bind runs after
        // addView, a missing child throws with the root already attached.
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
