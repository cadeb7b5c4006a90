package usage.chart;

import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.data.models.StatisticValue;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * One chart page's rules: totals, the bars per category (zero bars get a stub), the maximum and
 * average lines, the category filters and the empty and nothing-selected states.
 */
public class UsagePresenterTest {
    /**
     * Every view call is logged as one string, so one assertEquals checks both which calls came
     * and their order.
     */
    private final List<String> calls = new ArrayList<>();

    private final UsageView view = new UsageView() {
        @Override public void showEmpty() { calls.add("empty"); }
        @Override public void showNothingSelected() { calls.add("nothing selected"); }
        @Override public void showData(List home, List publicVals, List business, int maxUsage, int averageUsage) {
            calls.add("home " + ys(home) + " public " + ys(publicVals) + " business " + ys(business) + " max " + maxUsage + " average " + averageUsage);
        }
        @Override public void showTotals(double energy, double carbon) { calls.add("totals " + energy + " kWh " + carbon + " kg"); }
        @Override public void logout(boolean openLogin) { }
    };

    private static String ys(List<?> entries) {
        List<Float> ys = new ArrayList<>();
        for (Object entry : entries) {
            ys.add(((BarEntry) entry).getY());
        }
        return ys.toString();
    }

    /**
     * Takes twelve values, three per week for weeks 0 to 3; fewer throw
     * ArrayIndexOutOfBoundsException. The totals are fixed at 61 kWh and 30.5 kg, whatever the
     * values.
     */
    private static Statistic month(float... homeBusinessPublic) {
        List<StatisticValue> values = new ArrayList<>();
        for (int week = 0; week < 4; week++) {
            values.add(new StatisticValue(week, homeBusinessPublic[3 * week], homeBusinessPublic[3 * week + 1], homeBusinessPublic[3 * week + 2]));
        }
        return new Statistic(61.0, 30.5, values);
    }

    @Test
    public void barsTotalsLinesAndFilters() {
        UsagePresenter presenter = new UsagePresenter();
        presenter.attachView(view);
        presenter.setChartType(ChartType.MONTH);

        // weeks newest first: the bars run from the oldest week (the last value) to this week
        presenter.setStatistic(month(10f, 0f, 20f, 0f, 5f, 0f, 0f, 0f, 0f, 20f, 0f, 6f));
        // zero bars get 1.5 % of the highest bar (20 * 0.015 = 0.3); max 20, average ceil(61 / 4) = 16
        assertEquals(List.of("totals 61.0 kWh 30.5 kg",
                "home [20.0, 0.3, 0.3, 10.0] public [6.0, 0.3, 0.3, 20.0] business [0.3, 0.3, 5.0, 0.3] max 20 average 16"), calls);

        // Cleared before each step so that only the calls of that step are compared.
        calls.clear();
        presenter.setFilters(false, true, false);
        // With only public on, the average is ceil((6 + 20) / 4) = 7, the max stays 20, and the
        // hidden categories still get 0.3 stubs.
        assertEquals(List.of("home [0.3, 0.3, 0.3, 0.3] public [6.0, 0.3, 0.3, 20.0] business [0.3, 0.3, 0.3, 0.3] max 20 average 7"), calls);

        calls.clear();
        presenter.setFilters(false, false, false);
        assertEquals(List.of("nothing selected"), calls);
        // set bits of the mask keep the presenter's filters (6: public and business, both on again)
        presenter.setFilters(true, true, true);
        assertEquals(true, UsagePresenter.allFiltersOffWithDefaults(presenter, false, false, false, 0, null));
        assertEquals(false, UsagePresenter.allFiltersOffWithDefaults(presenter, false, false, false, 6, null));

        // Only home has usage, so showing public and business alone gives the empty state.
        presenter.setStatistic(month(10f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f));
        calls.clear();
        presenter.setFilters(false, true, true);
        assertEquals("no usage in the selected categories", List.of("empty"), calls);
    }
}
