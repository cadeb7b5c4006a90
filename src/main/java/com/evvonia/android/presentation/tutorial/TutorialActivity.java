/*
 * Shows the tutorial as pages in a ViewPager, with a TabLayout as the page indicator. The next
 * button moves forward one page. The skip and finish buttons both clear the tutorial flag and
 * close the screen, which reveals the MainActivity that SplashActivity placed underneath. The
 * activity is its own page listener and swaps the button set through a flipper, so the last page
 * shows a different pair of buttons.
 */
package com.evvonia.android.presentation.tutorial;

import tutorial.TutorialPagerAdapter;
import app.binding.ActivityTutorialBinding;
import app.station.utils.MapSettings;
import base.BaseActivity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TutorialActivity extends BaseActivity implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    private ActivityTutorialBinding binding;

    /**
     * Skips the tutorial, stores the tutorial flag as false and closes the screen.
     */
    private final void skipTutorial() {
        MapSettings.setTutorial(this, false);
        finish();
    }

    /**
     * ViewPager clamps an index past the last page, so pressing next on the final page leaves the
     * pager where it is.
     */
    private static final void onNextClick(com.evvonia.android.presentation.tutorial.TutorialActivity this$0, android.view.View it) {
        ViewPager pager = this$0.binding.viewPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * Skip and finish share one path, so either button records the tutorial as seen.
     */
    private static final void onSkipClick(com.evvonia.android.presentation.tutorial.TutorialActivity this$0, android.view.View v) {
        this$0.skipTutorial();
    }

    private static final void onFinishClick(com.evvonia.android.presentation.tutorial.TutorialActivity this$0, android.view.View v) {
        this$0.skipTutorial();
    }

    private final void setupPager() {
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        TabLayout tabLayout = binding.tabLayout;
        // With autoRefresh set to true, the tabs are rebuilt if the pager's adapter changes later.
        tabLayout.setupWithViewPager(binding.viewPager, true);
        // The listener is registered after the adapter is set, so page changes drive the button
        // flipper through onPageSelected.
        binding.viewPager.addOnPageChangeListener(this);
    }

    @java.lang.Override()
    public void onPageScrollStateChanged(int state) {
    }

    @java.lang.Override()
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @java.lang.Override()
    public void onPageSelected(int position) {
        PagerAdapter adapter = binding.viewPager.getAdapter();
        if (adapter != null) {
            // The last page shows the second set of buttons
            if (position == adapter.getCount() - 1) {
                binding.buttonFlipper.setDisplayedChild(1);
            } else {
                binding.buttonFlipper.setDisplayedChild(0);
            }
        }
    }

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setupPager and the click listeners below, because
        // both read its views.
        binding = ActivityTutorialBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        setContentView(root);
        setupPager();
        // The activity is captured so the static handlers receive it as their first argument.
        TutorialActivity activity = this;
        binding.nextButton.setOnClickListener(view -> onNextClick(activity, view));
        binding.skipButton.setOnClickListener(view -> onSkipClick(activity, view));
        binding.finishButton.setOnClickListener(view -> onFinishClick(activity, view));
    }

    public TutorialActivity() {
        super();
    }
}
