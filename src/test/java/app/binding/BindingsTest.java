/*
 * Checks under Robolectric that each listed generated view binding can be built from its layout.
 * Bindings with their own inflate() are inflated into a FrameLayout that is the content of a bare
 * activity. The bind-only bindings are bound to a view inflated from the layout paired with them.
 * Both calls go through reflection on static methods, and an exception either throws becomes an
 * assertion failure named after the binding.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.evvonia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

/** Every binding inflates its layout (or binds the layout it is included from) and finds all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /** Bindings with their own inflate(); the numbered ones inflate their layout by the number the code keeps. */
    private static final Class<?>[] INFLATED = {
        ChartSectionBinding.class, DetailsScreenBinding.class, DialogActionsBinding.class, FabActionBinding.class,
        FabMenuBinding.class, ItemAuthModeBinding.class, ItemCardBinding.class, LabelValueBinding.class, LoginFormBinding.class,
        StationDetailBinding.class, ActivityQrScannerBinding.class, SheetFilterBinding.class, ActivitySettingsBinding.class,
        ScrollFormBinding.class, SettingsBinding.class, ShimmerLayoutBinding.class, SingleTextBinding.class,
        SlidingPanelBinding.class, StackLayoutBinding.class, ActivityTutorialBinding.class, ThumbnailItemBinding.class,
        TitleSubtitleBinding.class, TripleTextBinding.class, WebViewBinding.class,
    };

    /** Bind-only bindings (of included layouts) with the layout they bind. */
    private static final Object[][] BOUND = {
        {ActionBarBinding.class, R.layout.action_bar_section}, {StatisticsSectionBinding.class, R.layout.statistics_section},
        {CaptionBinding.class, R.layout.caption}, {ContentBinding.class, R.layout.content_section},
        {ProfileSectionBinding.class, R.layout.profile_section}, {RetrySectionBinding.class, R.layout.retry_section},
        {ListItemBinding.class, R.layout.list_item}, {PieChartBinding.class, R.layout.pie_chart},
        {DetailsSectionBinding.class, R.layout.details_section}, {ProgressSectionBinding.class, R.layout.progress_section},
        {ChargingBannerBinding.class, R.layout.charging_banner}, {Co2CardBinding.class, R.layout.co2_card},
        {ChargingSectionBinding.class, R.layout.charging_section}, {TabbedPagerBinding.class, R.layout.tabbed_pager},
    };

    @Test
    public void everyBindingFindsAllItsViews() throws Exception {
        // A created activity supplies the themed inflater and the fragment manager that layouts
        // with fragments need.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // sliding_panel names the map fragment (written with the map screen): any fragment will do here
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                // Every other class name goes to the default reflective instantiation.
                return className.endsWith(".MapFragment") ? new Fragment() : super.instantiate(classLoader, className);
            }
        });
        LayoutInflater inflater = activity.getLayoutInflater();
        // The parent is set as the content view, so each inflate(..., parent, true) adds that
        // binding's root to a view in the window; all the roots accumulate in this one parent.
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        for (Class<?> binding : INFLATED) {
            // getMethod throws NoSuchMethodException when a class lacks a static
            // inflate(LayoutInflater, ViewGroup, boolean), which fails the test without the
            // assertion message.
            Object bound = call(binding, binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class),
                    inflater, parent, true);
            // Generated bindings throw from inflate or bind when a required view id is missing, so
            // getting here non-null means every view was found.
            assertNotNull(binding.getSimpleName(), bound);
        }
        for (Object[] entry : BOUND) {
            Class<?> binding = (Class<?>) entry[0];
            // With attachToRoot false, the root gets the parent's layout params but is not added
            // to it.
            View root = inflater.inflate((Integer) entry[1], parent, false);
            assertNotNull(binding.getSimpleName(), call(binding, binding.getMethod("bind", View.class), root));
        }
    }

    private static Object call(Class<?> binding, java.lang.reflect.Method method, Object... args) throws Exception {
        try {
            // A null receiver, because inflate and bind are static.
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            // The reflective wrapper is unwrapped, so the failure names the binding and shows the
            // real cause.
            throw new AssertionError(binding.getSimpleName() + ": " + e.getCause(), e.getCause());
        }
    }
}
