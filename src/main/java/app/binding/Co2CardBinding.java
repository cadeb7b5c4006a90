/*
 * Binds the views of an already inflated CO2 card. bind finds the title, amount, donut chart and
 * info button under the root in that order. It wraps them with the root, cast to ConstraintLayout,
 * in a holder of final fields, or throws a NullPointerException naming the first id that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBindings;
import com.evvonia.android.R;

/**
 * Holds the settings CO2 card: title, amount, donut chart and info button.
 */
public final class Co2CardBinding {
  private final ConstraintLayout rootView;

  public final TextView co2TitleText;

  public final TextView co2AmountText;

  public final PieChart emissionsDonutChart;

  public final ImageView co2InfoButton;

  private Co2CardBinding(ConstraintLayout rootView, TextView co2TitleText, TextView co2AmountText, PieChart emissionsDonutChart, ImageView co2InfoButton) {
    this.rootView = rootView;
    this.co2TitleText = co2TitleText;
    this.co2AmountText = co2AmountText;
    this.emissionsDonutChart = emissionsDonutChart;
    this.co2InfoButton = co2InfoButton;
  }

  /**
   * The root that was passed to bind, for callers that need the card view itself.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field of the returned holder is non-null. The root must already contain the children and
   * be a ConstraintLayout.
   */
  public static Co2CardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips the return, and id is left at the id whose lookup failed.
    missingId: {
      id = R.id.co2_title_text;
      TextView co2TitleText = ViewBindings.findChildViewById(rootView, id);
      if (co2TitleText == null) {
        break missingId;
      }

      id = R.id.co2_amount_text;
      TextView co2AmountText = ViewBindings.findChildViewById(rootView, id);
      if (co2AmountText == null) {
        break missingId;
      }

      id = R.id.emissions_donut_chart;
      PieChart emissionsDonutChart = ViewBindings.findChildViewById(rootView, id);
      if (emissionsDonutChart == null) {
        break missingId;
      }

      id = R.id.co2_info_button;
      ImageView co2InfoButton = ViewBindings.findChildViewById(rootView, id);
      if (co2InfoButton == null) {
        break missingId;
      }

      // Reached only once all four children were found; the root cast is checked here.
      return new Co2CardBinding((ConstraintLayout) rootView, co2TitleText, co2AmountText, emissionsDonutChart, co2InfoButton);
    }
    // id names the first missing child. For example, if the chart is missing, this is
    // R.id.emissions_donut_chart, even though the title and amount were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
