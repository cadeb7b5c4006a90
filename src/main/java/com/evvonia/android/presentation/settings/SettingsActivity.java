/*
 * Settings screen that shows the driver's profile, a CO2 savings donut and three paged usage
 * charts, plus buttons for resets, legal pages, support and system settings. onCreate inflates the
 * binding, injects and attaches the presenter, wires its buttons to static handlers, prepares the
 * empty donut and builds the pager, while the presenter's start is posted to run after that setup.
 * The presenter then answers through the SettingsView methods: statistic results go to the pager
 * page at a fixed position, CO2 results redraw the donut, and empty or error results swap content
 * for reload buttons. Those reload buttons ask the presenter to load again.
 */
package com.evvonia.android.presentation.settings;

import app.station.utils.DateUtils;
import app.station.utils.DockSide;
import app.station.utils.MapSettings;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.LabelValueBinding;
import app.binding.ActivitySettingsBinding;

import com.evvonia.android.R;
import com.evvonia.android.data.models.DriverInformation;
import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.presentation.info.CO2Explanation;
import com.evvonia.android.presentation.info.PrivacyPolicyActivity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.aboutlibraries.LibsBuilder;

import app.di2.ActivityComponent;

import base.BaseActivity;

import app.settings.SettingsPresenter;
import mvp.SettingsView;

import usage.chart.UsageChartFragment;
import usage.chart.UsagePresenter;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public final class SettingsActivity extends BaseActivity implements SettingsView {
   public static final SettingsActivity.Companion Companion = new SettingsActivity.Companion();
   /**
    * Set in onCreate before anything else reads it; every other method uses it without a null
    * check.
    */
   private ActivitySettingsBinding binding;
   /**
    * Null until setupViewPager runs, which is why the statistics callbacks check it before use.
    */
   private SettingsActivity.SettingsPagerAdapter pagerAdapter;
   /**
    * Nothing in this class assigns it, so the component injection in onCreate must run before any
    * getPresenter call.
    */
   public SettingsPresenter presenter;

   /**
    * Puts the CO2 card in its zero state before data arrives: the title is formatted with the
    * current month name and 0.0, the amount reads 0 kg, and the donut has description, legend,
    * rotation and touch turned off. A hole radius of 90 percent leaves a thin ring, and the empty
    * no-data text keeps the chart blank until showCo2Savings sets data.
    */
   private final void setupChart() {
      ActivitySettingsBinding binding = this.binding;
      TextView titleView = binding.co2Card.co2TitleText;
      int titleRes = 2131889048;
      String titleFormat = this.getText(titleRes).toString();
      String format = String.format(titleFormat, DateUtils.currentMonthName(), 0.0);
      titleView.setText(format);
      binding.co2Card.co2AmountText.setText("0 kg");

      ComponentBase description = binding.co2Card.emissionsDonutChart.getDescription();
      if (description != null) {
         description.setEnabled(false);
      }

      binding.co2Card.emissionsDonutChart.setRotationEnabled(false);

      ComponentBase legend = binding.co2Card.emissionsDonutChart.getLegend();
      if (legend != null) {
         legend.setEnabled(false);
      }

      binding.co2Card.emissionsDonutChart.setHoleRadius(90.0F);
      binding.co2Card.emissionsDonutChart.setNoDataText("");
      binding.co2Card.emissionsDonutChart.setTouchEnabled(false);
      binding.co2Card.emissionsDonutChart.invalidate();
   }

   /**
    * Builds the three usage pages. On a fresh start it creates week, month and year fragments.
    * After a restore it reuses the fragments the fragment manager has restored, because
    * FragmentPagerAdapter shows a fragment it finds under its tag instead of calling getItem, so
    * the adapter's list holds the instances actually on screen. If any of the three lookups fails,
    * nothing is added, the adapter is never attached and the tabs stay unbound.
    */
   private final void setupViewPager(Bundle savedInstanceState) {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      this.pagerAdapter = new SettingsActivity.SettingsPagerAdapter(fragmentManager);
      // after a restore the pager's fragments are looked up by the tags FragmentPagerAdapter gave them
      UsageChartFragment dailyFragment;
      if (savedInstanceState == null) {
         dailyFragment = UsageChartFragment.factory.newWeekInstance();
      } else {
         // The three lookups differ only in their final index, which is the position the fragment
         // is added at below.
         Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("android:switcher:2131362388:0");
         dailyFragment = fragment instanceof UsageChartFragment ? (UsageChartFragment)fragment : null;
      }
      UsageChartFragment weeklyFragment;
      if (savedInstanceState == null) {
         weeklyFragment = UsageChartFragment.factory.newMonthInstance();
      } else {
         Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("android:switcher:2131362388:1");
         weeklyFragment = fragment instanceof UsageChartFragment ? (UsageChartFragment)fragment : null;
      }
      UsageChartFragment yearlyFragment;
      if (savedInstanceState == null) {
         yearlyFragment = UsageChartFragment.factory.newYearInstance();
      } else {
         Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("android:switcher:2131362388:2");
         yearlyFragment = fragment instanceof UsageChartFragment ? (UsageChartFragment)fragment : null;
      }

      if (dailyFragment != null && weeklyFragment != null && yearlyFragment != null) {
         SettingsActivity.SettingsPagerAdapter adapter = this.pagerAdapter;
         if (adapter != null) {
            String dailyTitle = this.getString(2131889067);
            adapter.addFragment(dailyFragment, dailyTitle);
         }

         adapter = this.pagerAdapter;
         if (adapter != null) {
            String weeklyTitle = this.getString(2131889060);
            adapter.addFragment(weeklyFragment, weeklyTitle);
         }

         adapter = this.pagerAdapter;
         if (adapter != null) {
            String yearlyTitle = this.getString(2131889069);
            adapter.addFragment(yearlyFragment, yearlyTitle);
         }

         ActivitySettingsBinding binding = this.binding;
         // With three pages, a limit of 2 keeps every page alive from any position, so all three
         // fragments stay attached for the statistics callbacks.
         binding.statistics.viewPager.setOffscreenPageLimit(2);
         binding.statistics.viewPager.setAdapter(this.pagerAdapter);
         binding.statistics.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               // 8 is View.GONE, so while showEmptyState has hidden the pager, changing tabs
               // animates nothing. Position 0 animates dailyFragment, 1 weeklyFragment, and any
               // other yearlyFragment.
               if (SettingsActivity.this.binding.statistics.viewPager.getVisibility() != 8) {
                  if (position != 0) {
                     if (position != 1) {
                        yearlyFragment.animateChart();
                     } else {
                        weeklyFragment.animateChart();
                     }
                  } else {
                     dailyFragment.animateChart();
                  }
               }
            }
         });

         TabLayout tabLayout = binding.statistics.tabLayout;
         // Tab labels come from the adapter's getPageTitle, in the order the pages were added.
         tabLayout.setupWithViewPager(binding.statistics.viewPager);
      }
   }

   /**
    * Confirms before leaving the app: the positive button goes on to onDialConfirmed, the negative
    * one only dismisses.
    */
   private final void showCallDialog() {
      SettingsActivity activity = this;
      (new AlertDialog.Builder(this)).setTitle(R.string.dialog_call_title).setMessage(R.string.support_phone).setPositiveButton(R.string.action_call, (di, id) -> onDialConfirmed(activity, di, id)).setNegativeButton(R.string.action_cancel, (di, id) -> onDialCancelled(di, id)).create().show();
   }

   private static final void onDialConfirmed(SettingsActivity activity, DialogInterface dialog, int which) {
      // ACTION_DIAL opens the dialer with the number from a string resource filled in; the user
      // still places the call.
      Intent intent = new Intent("android.intent.action.DIAL");
      intent.setData(Uri.parse("tel:" + activity.getString(2131888924)));
      activity.startActivity(intent);
   }

   private static final void onDialCancelled(DialogInterface dialog, int which) {
      dialog.dismiss();
   }

   /**
    * Click handlers are static and get the activity captured in onCreate, so each listener lambda
    * just forwards to one of them.
    */
   private static final void onResetSettingsClick(SettingsActivity activity, View view) {
      activity.showResetSettingsSheet();
   }

   private static final void onPrivacyPolicyClick(SettingsActivity activity, View view) {
      activity.openPrivacyPolicy();
   }

   /**
    * Retry for the CO2 card that showErrorState replaced with the reload button; the log entry is
    * written before the presenter loads again.
    */
   private static final void onCo2SavingsClick(SettingsActivity activity, View view) {
      ErrorLogger.INSTANCE.log("loadCo2Savings");
      activity.getPresenter().loadCo2Savings();
   }

   /**
    * Retry for the statistics hidden by showEmptyState; showDailyStatistics is the callback that
    * makes the pager visible again.
    */
   private static final void onStatisticsClick(SettingsActivity activity, View view) {
      ErrorLogger.INSTANCE.log("loadStatistics");
      activity.getPresenter().loadStatistics();
   }

   private static final void onMenuClick(SettingsActivity activity, View view) {
      activity.openSideMenu(DockSide.Right);
   }

   /**
    * Passes the app's string resource fields so the licenses screen can auto-detect library
    * entries from them, and names two more libraries by identifier.
    */
   private static final void onLicensesClick(SettingsActivity activity, View view) {
      LibsBuilder builder = (new LibsBuilder()).withActivityTheme(2131951936).withActivityTitle(activity.getString(2131886155));
      Class stringResources = R.string.class;
      builder.withAutoDetect(true).withFields(stringResources.getFields()).withLibraries("rxJava", "rxAndroid").start(activity);
      // Called right after start so the licenses screen slides in from the right while this one
      // stays in place.
      activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
   }

   private static final void onMapSettingsClick(SettingsActivity activity, View view) {
      activity.openMapSettings();
   }

   private static final void onNotificationSettingsClick(SettingsActivity activity, View view) {
      activity.openNotificationSettings();
   }

   private static final void onFeedbackClick(SettingsActivity activity, View view) {
      activity.sendFeedbackEmail();
   }

   /**
    * Turns back on only the QR and detail tutorials, fewer flags than the full reset, then opens
    * the main screen and closes this one.
    */
   private static final void onResetTutorialsClick(SettingsActivity activity, View view) {
      MapSettings.setQrTutorial(activity, true);
      MapSettings.setDetailTutorial(activity, true);
      activity.openMainScreen();
      activity.finish();
   }

   private static final void onCallClick(SettingsActivity activity, View view) {
      activity.showCallDialog();
   }

   private static final void onCo2ExplanationClick(SettingsActivity activity, View view) {
      activity.openCo2Explanation();
   }

   /**
    * Nothing is reset until the sheet's confirm button is tapped; dismissing the sheet any other
    * way leaves all settings as they were.
    */
   private final void showResetSettingsSheet() {
      LabelValueBinding sheetBinding = LabelValueBinding.inflate(this.getLayoutInflater());
      ConstraintLayout sheetRoot = sheetBinding.getRoot();
      BottomSheetDialog confirmationDialog = new BottomSheetDialog(this);
      SettingsActivity activity = this;
      sheetBinding.confirmButton.setOnClickListener((view) -> onConfirmResetClick(activity, confirmationDialog, view));
      confirmationDialog.setContentView(sheetRoot);
      confirmationDialog.show();
   }

   /**
    * Writes local defaults (radius 50, map type 1, crosshair off, the three tutorial flags and the
    * precheck flag on), then asks the presenter for its own reset, then closes the sheet.
    */
   private static final void onConfirmResetClick(SettingsActivity activity, BottomSheetDialog confirmationDialog, View view) {
      MapSettings.setTutorial(activity, true);
      MapSettings.setPrecheckLaunch(activity, true);
      MapSettings.setRadius(activity, 50);
      MapSettings.setMapType(activity, 1);
      MapSettings.setCrossHair(activity, false);
      MapSettings.setQrTutorial(activity, true);
      MapSettings.setDetailTutorial(activity, true);
      activity.getPresenter().resetSettings();
      confirmationDialog.dismiss();
   }

   private final void openCo2Explanation() {
      Intent intent = new Intent(this, CO2Explanation.class);
      this.startActivity(intent);
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
   }

   private final void openMapSettings() {
      Intent intent = new Intent(this, MapSettingsActivity.class);
      this.startActivity(intent);
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
   }

   /**
    * Sets both the older app_package and app_uid extras and the newer provider extra, so the
    * system notification screen for this app opens across platform versions.
    */
   private final void openNotificationSettings() {
      Intent intent = new Intent();
      intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
      intent.putExtra("app_package", this.getPackageName());
      intent.putExtra("app_uid", this.getApplicationInfo().uid);
      intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
      this.startActivity(intent);
   }

   private final void openPrivacyPolicy() {
      Intent intent = new Intent(this, PrivacyPolicyActivity.class);
      this.startActivity(intent);
      this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
   }

   /**
    * Only the recipient is prefilled, from a string resource; the chooser lets the user pick a
    * mail app. If no activity can take it, the exception is caught and the tap has no effect.
    */
   private final void sendFeedbackEmail() {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("text/plain");
      intent.putExtra("android.intent.extra.EMAIL", new String[]{this.getString(2131888923)});

      try {
         this.startActivity(Intent.createChooser(intent, this.getString(2131886490)));
      } catch (ActivityNotFoundException e) {
      }

   }

   /**
    * Sends the result to page 1, the fragment made by newMonthInstance on a fresh start. Unlike
    * showDailyStatistics it leaves visibility alone; a null adapter or fragment presenter skips
    * the update.
    */
   @Override
   public void showWeeklyStatistics(Statistic statistic) {
      SettingsActivity.SettingsPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         UsageChartFragment fragment = adapter.getItem(1);
         if (fragment != null) {
            UsagePresenter usagePresenter = fragment.getPresenter();
            if (usagePresenter != null) {
               usagePresenter.setStatistic(statistic);
            }
         }
      }

   }

   /**
    * Also undoes showEmptyState, showing the pager and hiding its reload button, before feeding
    * page 0.
    */
   @Override
   public void showDailyStatistics(Statistic statistic) {
      ActivitySettingsBinding binding = this.binding;
      binding.statistics.viewPager.setVisibility(0);
      binding.statistics.reloadButton.setVisibility(8);
      SettingsActivity.SettingsPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         UsageChartFragment fragment = adapter.getItem(0);
         if (fragment != null) {
            UsagePresenter usagePresenter = fragment.getPresenter();
            if (usagePresenter != null) {
               usagePresenter.setStatistic(statistic);
            }
         }
      }

   }

   public final SettingsPresenter getPresenter() {
      return this.presenter;
   }

   /**
    * Hides the pager (8 is View.GONE, 0 is View.VISIBLE) and offers the reload button in its
    * place.
    */
   @Override
   public void showEmptyState() {
      ActivitySettingsBinding binding = this.binding;
      binding.statistics.viewPager.setVisibility(8);
      binding.statistics.reloadButton.setVisibility(0);
   }

   /**
    * Swaps the whole CO2 card for its reload button; showCo2Savings swaps them back.
    */
   @Override
   public void showErrorState() {
      ActivitySettingsBinding binding = this.binding;
      binding.co2Card.getRoot().setVisibility(8);
      binding.co2ReloadButton.setVisibility(0);
   }

   @Override
   public void showCo2Savings(double savings) {
      ActivitySettingsBinding binding = this.binding;
      binding.co2Card.getRoot().setVisibility(0);
      binding.co2ReloadButton.setVisibility(8);

      TextView titleView = binding.co2Card.co2TitleText;
      int titleRes = 2131889048;
      String titleFormat = this.getText(titleRes).toString();
      String title = String.format(titleFormat, DateUtils.currentMonthName(), savings);
      titleView.setText(title);

      // Ceil rounds the label up, so 40.3 shows as 41 kg, while the title above gets the unrounded
      // value.
      binding.co2Card.co2AmountText.setText((int) StrictMath.ceil(savings) + " kg");

      // the donut shows the savings against a fixed 150 kg scale
      ArrayList entries = new ArrayList();
      // Example: savings 40.3 gives saved 40.3 and remaining 109.7; savings 180 clamps saved to
      // 150 and remaining from -30 to 0, a full ring.
      double remaining = 150.0 - savings;
      double saved = savings;
      if (savings > 150.0) {
         saved = 150.0;
      }

      if (remaining < 0.0) {
         remaining = 0.0;
      }

      entries.add(new PieEntry((float)saved));
      entries.add(new PieEntry((float)remaining));
      ArrayList colors = new ArrayList();
      // The first color paints the saved slice and the second the remaining slice, matching the
      // order of the entries.
      colors.add(ContextCompat.getColor(this, 2131099789));
      colors.add(ContextCompat.getColor(this, 17170445));
      PieDataSet dataSet = new PieDataSet(entries, "CO2 Savings");
      dataSet.setColors(colors);
      dataSet.setDrawValues(false);
      PieData chartData = new PieData(dataSet);

      binding.co2Card.emissionsDonutChart.setData(chartData);
      // The ring animates on every new result, over 1400 ms.
      binding.co2Card.emissionsDonutChart.animateY(1400, Easing.EaseInOutQuad);
      binding.co2Card.emissionsDonutChart.invalidate();
   }

   /**
    * Sends the result to page 2, the fragment made by newYearInstance on a fresh start, with the
    * same null skips as the other pages.
    */
   @Override
   public void showYearlyStatistics(Statistic statistic) {
      SettingsActivity.SettingsPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         UsageChartFragment fragment = adapter.getItem(2);
         if (fragment != null) {
            UsagePresenter usagePresenter = fragment.getPresenter();
            if (usagePresenter != null) {
               usagePresenter.setStatistic(statistic);
            }
         }
      }

   }

   @Override
   public void showDriverInformation(DriverInformation driverInfo) {
      ActivitySettingsBinding binding = this.binding;
      // The name shown is first and last name joined by one space.
      binding.profile.profileName.setText(driverInfo.getFirstName() + ' ' + driverInfo.getLastName());
      binding.profile.profileEmail.setText(driverInfo.getEmail());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(this.getLayoutInflater());
      this.binding = binding;

      ScrollView root = binding.getRoot();
      this.setContentView(root);
      // If the component is null, the presenter field is never assigned.
      ActivityComponent component = this.getActivityComponent();
      if (component != null) {
         component.injectSettingsActivity(this);
      }

      this.getPresenter().attachView(this);
      // Loads once the screen is laid out: the pager's pages (and their presenters) exist only then.
      binding.statistics.viewPager.post(() -> this.getPresenter().start());
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Captured once and shared by every listener below.
      SettingsActivity activity = this;
      binding.resetSettingsButton.setOnClickListener((view) -> onResetSettingsClick(activity, view));
      binding.privacyPolicyButton.setOnClickListener((view) -> onPrivacyPolicyClick(activity, view));
      binding.menuButton.setOnClickListener((view) -> onMenuClick(activity, view));
      binding.licensesButton.setOnClickListener((view) -> onLicensesClick(activity, view));
      binding.mapSettingsButton.setOnClickListener((view) -> onMapSettingsClick(activity, view));
      binding.notificationSettingsButton.setOnClickListener((view) -> onNotificationSettingsClick(activity, view));
      binding.feedbackButton.setOnClickListener((view) -> onFeedbackClick(activity, view));
      binding.resetTutorialsButton.setOnClickListener((view) -> onResetTutorialsClick(activity, view));
      binding.callButton.setOnClickListener((view) -> onCallClick(activity, view));
      binding.co2Card.co2InfoButton.setOnClickListener((view) -> onCo2ExplanationClick(activity, view));
      binding.co2ReloadButton.setOnClickListener((view) -> onCo2SavingsClick(activity, view));
      binding.statistics.reloadButton.setOnClickListener((view) -> onStatisticsClick(activity, view));
      // Both run inside onCreate itself, so the adapter and chart exist before the posted start
      // fires and its callbacks read them.
      this.setupChart();
      this.setupViewPager(savedInstanceState);
   }

   @Override
   protected void onDestroy() {
      // Unsubscribe runs while the view is still attached, then the view is detached, both before
      // the activity's own teardown.
      this.getPresenter().unsubscribe();
      this.getPresenter().detachView();
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow closes this screen; the item is still passed on to super.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   protected void onPause() {
      super.onPause();
      // The slide-down exit replaces the default only when the screen is really closing, not when
      // another activity covers it.
      if (this.isFinishing()) {
         this.overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
      }

   }

   /**
    * Empty holder with a private constructor; its one instance is the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Backs the pager with two parallel lists filled in page order; the 1 passed to super is the
    * FragmentPagerAdapter behavior flag that resumes only the current page's fragment.
    */
   public final class SettingsPagerAdapter extends FragmentPagerAdapter {
      private final List fragments;
      private final List titles;

      public SettingsPagerAdapter(FragmentManager fm) {
         super(fm, 1);
         this.fragments = new ArrayList();
         this.titles = new ArrayList();
      }

      @Override
      public int getCount() {
         return this.fragments.size();
      }

      /**
       * position must be below getCount; the cast holds because addFragment only accepts
       * UsageChartFragment.
       */
      @Override
      public UsageChartFragment getItem(int position) {
         return (UsageChartFragment)this.fragments.get(position);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         // The titles are in the same order as the fragments.
         return (CharSequence)this.titles.get(position);
      }

      /**
       * Called only from setupViewPager before the adapter is attached, so the pager never needs a
       * change notification, and both lists keep the same length.
       */
      public final void addFragment(UsageChartFragment fragment, String title) {
         this.fragments.add(fragment);
         this.titles.add(title);
      }
   }
}
