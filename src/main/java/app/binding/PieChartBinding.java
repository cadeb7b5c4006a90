/*
 * Binds a pie chart layout the caller has already inflated. bind finds a PieChart, a guideline and
 * four text labels by id, in that order. It keeps them in final fields together with the
 * ConstraintLayout root that getRoot returns. The first missing id stops the search and is named
 * in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.evvonia.android.R;
import com.github.mikephil.charting.charts.PieChart;

public final class PieChartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * PieChart from the imported charting library, found under R.id.chart_pie.
   */
  @NonNull
  public final PieChart chartPie;

  /**
   * The Guideline found under R.id.split_guide; it is a layout anchor and draws nothing.
   */
  @NonNull
  public final Guideline splitGuide;

  @NonNull
  public final TextView labelPrimary;

  @NonNull
  public final TextView labelSecondary;

  @NonNull
  public final TextView labelTertiary;

  @NonNull
  public final TextView labelQuaternary;

  private PieChartBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chartPie,
      @NonNull Guideline splitGuide, @NonNull TextView labelPrimary,
      @NonNull TextView labelSecondary, @NonNull TextView labelTertiary,
      @NonNull TextView labelQuaternary) {
    this.rootView = rootView;
    this.chartPie = chartPie;
    this.splitGuide = splitGuide;
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.labelTertiary = labelTertiary;
    this.labelQuaternary = labelQuaternary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart_pie;
      // findChildViewById searches only below rootView, so a PieChart that was itself the root
      // would not match.
      PieChart chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.split_guide;
      Guideline splitGuide = ViewBindings.findChildViewById(rootView, id);
      if (splitGuide == null) {
        break missingId;
      }

      id = R.id.label_primary;
      TextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimary == null) {
        break missingId;
      }

      id = R.id.label_secondary;
      TextView labelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondary == null) {
        break missingId;
      }

      id = R.id.label_tertiary;
      TextView labelTertiary = ViewBindings.findChildViewById(rootView, id);
      if (labelTertiary == null) {
        break missingId;
      }

      id = R.id.label_quaternary;
      TextView labelQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (labelQuaternary == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new PieChartBinding((ConstraintLayout) rootView, chartPie, splitGuide, labelPrimary,
          labelSecondary, labelTertiary, labelQuaternary);
    }
    // Example: if label_tertiary is absent, id stays R.id.label_tertiary, the message names it,
    // and label_quaternary is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
