/*
 * Binds a tabbed pager view that has already been inflated. bind finds a ReloadView, a TabLayout
 * and a NonSwipeableViewPager by id, in that order, and stores them with the LinearLayout root.
 * The first missing id is named in a NullPointerException, and the lookups after it are skipped.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.evvonia.android.presentation.views.NonSwipeableViewPager;
import com.evvonia.android.presentation.views.ReloadView;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReloadView reloadView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * bind only looks the pager up and does not connect it to tabLayout.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull ReloadView reloadView,
      @NonNull TabLayout tabLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.reloadView = reloadView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabbedPagerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.reload_view;
      ReloadView reloadView = ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new TabbedPagerBinding((LinearLayout) rootView, reloadView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
