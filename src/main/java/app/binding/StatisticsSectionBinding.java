/*
 * Binds the reload button, tab strip and pager of an already inflated settings statistics block.
 * Unlike the other section bindings here, the root is cast to LinearLayout. bind looks up the
 * three children in order and returns them in a holder of final fields, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;
import com.evvonia.android.presentation.views.ReloadView;

/**
 * Holds the settings statistics block: reload button, period tabs and chart pager.
 */
public final class StatisticsSectionBinding {
  /**
   * The root given to bind; it must be a LinearLayout, not a ConstraintLayout.
   */
  private final LinearLayout rootView;

  public final ReloadView reloadButton;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private StatisticsSectionBinding(LinearLayout rootView, ReloadView reloadButton, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns a holder whose three fields are all non-null, or throws. The checks run in the order
   * reload button, tab layout, pager.
   */
  public static StatisticsSectionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A missing child breaks out of this block, leaving id at the failed lookup's id for the
    // message below.
    missingId: {
      id = R.id.statistics_reload_button;
      ReloadView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.statistics_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.statistics_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root of another type throws
      // ClassCastException here.
      return new StatisticsSectionBinding((LinearLayout) rootView, reloadButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
