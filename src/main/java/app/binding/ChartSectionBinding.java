/*
 * Binds the chart_section layout. inflate builds the view tree and then calls bind, the same path
 * a direct bind call takes, which looks up eleven child views by id in a fixed order and stores
 * them in public final fields. A missing child stops the lookups at that point and ends in a
 * NullPointerException naming its id. Field names do not match the ids they hold; for example
 * statLabel1 is the view found under R.id.empty_indicator, so map them through the constructor
 * assignments before changing the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ChartSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton toggleFirst;

  /**
   * BarChart from the imported charting library, found under R.id.chart_bars.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView statLabel1;

  @NonNull
  public final LinearLayout chartWrapper;

  /**
   * The ViewSwitcher found under R.id.content_switcher.
   */
  @NonNull
  public final ViewSwitcher flipper;

  @NonNull
  public final TextView statLabel2;

  @NonNull
  public final TextView statLabel3;

  @NonNull
  public final TextView summary;

  @NonNull
  public final ToggleButton toggleSecond;

  @NonNull
  public final ToggleButton toggleThird;

  @NonNull
  public final TextView footnote;

  /**
   * Each parameter is named after its layout id and stored in a differently named field.
   * toggleFirst, toggleSecond and toggleThird take activity_selector, period_selector and
   * chart_selector. statLabel2, statLabel3 and summary take label_left, label_center and
   * label_right.
   */
  private ChartSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton activitySelector, @NonNull BarChart chartBars,
      @NonNull TextView emptyIndicator, @NonNull LinearLayout chartWrapper,
      @NonNull ViewSwitcher contentSwitcher, @NonNull TextView labelLeft,
      @NonNull TextView labelCenter, @NonNull TextView labelRight,
      @NonNull ToggleButton periodSelector, @NonNull ToggleButton chartSelector,
      @NonNull TextView noDataHint) {
    this.rootView = rootView;
    this.toggleFirst = activitySelector;
    this.barChart = chartBars;
    this.statLabel1 = emptyIndicator;
    this.chartWrapper = chartWrapper;
    this.flipper = contentSwitcher;
    this.statLabel2 = labelLeft;
    this.statLabel3 = labelCenter;
    this.summary = labelRight;
    this.toggleSecond = periodSelector;
    this.toggleThird = chartSelector;
    this.footnote = noDataHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params generated for that parent. Passing false for
    // attachToRoot leaves attaching to the code below, so the returned view is always the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.chart_section, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ChartSectionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The order of
      // these lookups decides which id a failure reports.
      id = R.id.activity_selector;
      ToggleButton activitySelector = ViewBindings.findChildViewById(rootView, id);
      if (activitySelector == null) {
        break missingId;
      }

      id = R.id.chart_bars;
      BarChart chartBars = ViewBindings.findChildViewById(rootView, id);
      if (chartBars == null) {
        break missingId;
      }

      id = R.id.empty_indicator;
      TextView emptyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyIndicator == null) {
        break missingId;
      }

      id = R.id.chart_wrapper;
      LinearLayout chartWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chartWrapper == null) {
        break missingId;
      }

      id = R.id.content_switcher;
      ViewSwitcher contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = R.id.label_left;
      TextView labelLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = R.id.label_center;
      TextView labelCenter = ViewBindings.findChildViewById(rootView, id);
      if (labelCenter == null) {
        break missingId;
      }

      id = R.id.label_right;
      TextView labelRight = ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      id = R.id.period_selector;
      ToggleButton periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      id = R.id.chart_selector;
      ToggleButton chartSelector = ViewBindings.findChildViewById(rootView, id);
      if (chartSelector == null) {
        break missingId;
      }

      id = R.id.no_data_hint;
      TextView noDataHint = ViewBindings.findChildViewById(rootView, id);
      if (noDataHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the chart_section root is a ConstraintLayout.
      return new ChartSectionBinding((ConstraintLayout) rootView, activitySelector, chartBars,
          emptyIndicator, chartWrapper, contentSwitcher, labelLeft, labelCenter, labelRight,
          periodSelector, chartSelector, noDataHint);
    }
    // getResourceName turns the int id into its package:type/entry name. When no_data_hint is the
    // first view missing, the message ends in id/no_data_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
