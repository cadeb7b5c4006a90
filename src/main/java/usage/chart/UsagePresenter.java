/*
 * Holds the usage statistic, the chart period and three category filters, and turns them into
 * per-category bar lists for the attached view. setStatistic shows the totals and redraws;
 * setFilters redraws, or asks for the nothing-selected message when every category is off. Each
 * redraw sums the enabled values and shows the empty message when the sum is zero. Otherwise it
 * builds one entry per category for each of the 7, 4 or 12 periods, plus the rounded-up maximum
 * and average.
 */
package usage.chart;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.ranges.RangesKt;

import base.BasePresenter;

import com.evvonia.android.data.models.Statistic;
import com.evvonia.android.data.models.StatisticValue;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Iterator;

public final class UsagePresenter extends BasePresenter {
    /**
     * Stays WEEK until the fragment sets the type from its arguments.
     */
    private ChartType chartType = ChartType.WEEK;
    /**
     * Starts empty, so a redraw before setStatistic sums to zero and shows the empty message.
     */
    private Statistic statistic = new Statistic(0.0, 0.0, CollectionsKt.emptyList());
    /**
     * All categories start enabled; the toggles change these through setFilters.
     */
    private boolean homeEnabled = true;
    private boolean publicEnabled = true;
    private boolean businessEnabled = true;

    private final void updateChart() {
        int vSize;

        // A zero sum covers both an empty statistic and all-zero values in the enabled categories.
        double usageTotal = this.sumSelectedValues();
        if (usageTotal == 0.0) {
            UsageView view = (UsageView) this.getView();
            if (view != null) {
                view.showEmpty();
            }
            return;
        }

        // Number of bar groups: 4 for a month, 7 for a week, 12 for a year.
        switch (this.chartType) {
            case MONTH:
                vSize = 4;
                break;
            case WEEK:
                vSize = 7;
                break;
            default:
                vSize = 12;
        }

        ArrayList homeVals = new ArrayList();
        ArrayList publicVals = new ArrayList();
        ArrayList businessVals = new ArrayList();
        // Average per group over the whole statistic, rounded up: a sum of 20.5 over 7 week groups
        // gives 2.93, passed on as 3.
        int averageUsage = (int) Math.ceil(usageTotal / vSize);
        float topVal = 0.0f;
        // valueAt reads statistic values by index, so the statistic must hold at least vSize
        // values. Entries are added from vSize - 1 down to 0, the same order as the fragment's
        // captions.
        Iterator indices = RangesKt.downTo(vSize - 1, 0).iterator();

        while(indices.hasNext()) {
            int index = ((IntIterator) indices).nextInt();
            StatisticValue value = this.valueAt(index);
            homeVals.add(new BarEntry((float) index, value.getHomeValue()));
            publicVals.add(new BarEntry((float) index, value.getPublicValue()));
            businessVals.add(new BarEntry((float) index, value.getBusinessValue()));
            // topVal tracks the largest single enabled value seen so far.
            Float floatmax = CollectionsKt.maxOrNull(CollectionsKt.listOf(new Float[]{topVal, value.getHomeValue(), value.getPublicValue(), value.getBusinessValue()}));
            if (floatmax == null) {
                topVal = 0.0f;
                continue;
            }

            topVal = floatmax;
        }

        // Zero-valued bars get a small minimum height relative to the highest value.
        float zeroVal = topVal / 10.0F * 0.15F;

        // Disabled categories come back from valueAt as 0, so they get this height too. With
        // topVal 12, each zero becomes 12 / 10 × 0.15 = 0.18.
        for (BarEntry entry : (ArrayList<BarEntry>) homeVals) {
            if (entry.getY() == 0.0F) {
                entry.setY(zeroVal);
            }
        }

        for (BarEntry entry : (ArrayList<BarEntry>) publicVals) {
            if (entry.getY() == 0.0F) {
                entry.setY(zeroVal);
            }
        }

        for (BarEntry entry : (ArrayList<BarEntry>) businessVals) {
            if (entry.getY() == 0.0F) {
                entry.setY(zeroVal);
            }
        }

        UsageView view = (UsageView) this.getView();
        if (view != null) {
            // maxUsage is the rounded-up top value, so 11.2 becomes 12; the fragment uses it for
            // the limit line and the axis maximum.
            view.showData(homeVals, publicVals, businessVals, (int) (float) Math.ceil(topVal), averageUsage);
        }
    }

    /**
     * Each set mask bit replaces an argument with the current filter: 1 for home, 2 for public, 4
     * for business. Mask 6, for example, keeps public and business and uses the given home. The
     * marker is not read.
     */
    public static void setFiltersWithDefaults(UsagePresenter presenter, boolean home, boolean pub, boolean business, int mask, Object marker) {
        if ((mask & 1) != 0) {
            home = presenter.homeEnabled;
        }

        if ((mask & 2) != 0) {
            pub = presenter.publicEnabled;
        }

        if ((mask & 4) != 0) {
            business = presenter.businessEnabled;
        }

        presenter.setFilters(home, pub, business);
    }

    /**
     * Sums every statistic value for each enabled category; disabled categories add 0.
     */
    private final double sumSelectedValues() {
        double hSum = 0.0;
        if (this.homeEnabled) {
            for (StatisticValue statisticValue : this.statistic.getValues()) hSum += (double) statisticValue.getHomeValue();
        }
        double bSum = 0.0;
        if (this.businessEnabled) {
            for (StatisticValue arg : this.statistic.getValues()) bSum += (double) arg.getBusinessValue();
        }
        double pSum = 0.0;
        if (this.publicEnabled) {
            for (StatisticValue arg : this.statistic.getValues()) pSum += (double) arg.getPublicValue();
        }
        return hSum + pSum + bSum;
    }

    /**
     * Copy of the value at index with disabled categories set to 0; the list lookup throws when
     * index is past its end.
     */
    private final StatisticValue valueAt(int index) {
        StatisticValue sourceVal = (StatisticValue) this.statistic.getValues().get(index);
        float homeVal = this.homeEnabled ? sourceVal.getHomeValue() : 0.0F;
        float businessVal = this.businessEnabled ? sourceVal.getBusinessValue() : 0.0F;
        float publicVal = this.publicEnabled ? sourceVal.getPublicValue() : 0.0F;

        return new StatisticValue(index, homeVal, businessVal, publicVal);
    }

    /**
     * Same mask rules as setFiltersWithDefaults, but it only tests the result and changes no
     * state.
     */
    public static boolean allFiltersOffWithDefaults(UsagePresenter presenter, boolean home, boolean pub, boolean business, int mask, Object marker) {
        if ((mask & 1) != 0) {
            home = presenter.homeEnabled;
        }

        if ((mask & 2) != 0) {
            pub = presenter.publicEnabled;
        }

        if ((mask & 4) != 0) {
            business = presenter.businessEnabled;
        }

        return presenter.allFiltersOff(home, pub, business);
    }

    /**
     * Totals come from the statistic as given, whatever the filters, and are shown before the
     * chart is rebuilt.
     */
    public final void setStatistic(Statistic statistic) {
        Intrinsics.checkNotNullParameter(statistic, "statistic");
        this.statistic = statistic;
        UsageView view = (UsageView) this.getView();
        if (view != null) {
            view.showTotals(statistic.getEnergy(), statistic.getCo2());
        }

        this.updateChart();
    }

    /**
     * Stores the filters even when all are off, so a later setStatistic redraws with nothing
     * enabled and shows the empty message.
     */
    public final void setFilters(boolean home, boolean pub, boolean business) {
        this.homeEnabled = home;
        this.publicEnabled = pub;
        this.businessEnabled = business;
        if (home || pub || business) {
            this.updateChart();
            return;
        }

        UsageView view = (UsageView) this.getView();
        if (view != null) {
            view.showNothingSelected();
        }
    }

    public final ChartType getChartType() {
        return this.chartType;
    }

    /**
     * Only stores the type; it takes effect on the next redraw.
     */
    public final void setChartType(ChartType chartType) {
        Intrinsics.checkNotNullParameter(chartType, "chartType");
        this.chartType = chartType;
    }

    public final boolean allFiltersOff(boolean home, boolean pub, boolean business) {
        boolean result;
        if (!home && !pub && !business) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

}
