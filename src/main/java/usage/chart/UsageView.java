/*
 * Callbacks the usage presenter sends its screen: empty and nothing-selected messages, bar data
 * with maximum and average, and totals.
 */
package usage.chart;

import base.BaseView;

import java.util.List;

public interface UsageView extends BaseView {

    void showEmpty();

    void showNothingSelected();

    void showData(List homeVals, List publicVals, List businessVals, int maxUsage, int averageUsage);

    void showTotals(double energy, double carbon);
}
