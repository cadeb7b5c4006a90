/*
 * Shows energy usage as grouped bar charts for a week, month or year, with one bar per access
 * category in each group. The presenter is injected when the view is created and told the chart
 * type stored in the arguments. It then pushes results back through the view methods: totals to
 * the summary text, bar lists to the chart, or a message panel when there is nothing to draw. The
 * x-axis captions are built here in the same highest-to-zero index order the presenter uses for
 * its bar entries. Three toggles feed category filters back to the presenter, which redraws.
 */
package usage.chart;

import app.binding.ChartSectionBinding;

import app.station.utils.DateUtils;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvonia.android.data.models.AccessCategory;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.ViewPortHandler;

import base.BaseActivity;
import base.BaseFragment;

import app.di2.ActivityComponent;

import androidx.core.content.ContextCompat;

import chart.LabelValueFormatter;
import chart.UsageBarRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class UsageChartFragment extends BaseFragment implements UsageView {
    /**
     * Shared factory instance; the argument passed to its constructor is ignored.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; read it through getBinding, which fails
     * while it is null.
     */
    private ChartSectionBinding binding;
    /**
     * Filled in onCreateView before configureChart, because the x-axis maximum depends on its size
     * and the label formatter is handed this same list.
     */
    private List labels = new ArrayList<>();
    /**
     * Public so it can be assigned by injection or by PresenterBinder; getPresenter throws until
     * it has been assigned.
     */
    public UsagePresenter presenter;

    /**
     * Each builder stores a chart type name under the TYPE key, which onCreateView turns back into
     * a ChartType with valueOf.
     */
    public static final class Factory {

        private Factory() {
        }

        /**
         * The argument is not read; this only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final UsageChartFragment newMonthInstance() {
            UsageChartFragment fragment = new UsageChartFragment();
            Bundle args = new Bundle();
            args.putString("TYPE", ChartType.MONTH.toString());
            fragment.setArguments(args);
            return fragment;
        }

        public final UsageChartFragment newWeekInstance() {
            UsageChartFragment fragment = new UsageChartFragment();
            Bundle args = new Bundle();
            args.putString("TYPE", ChartType.WEEK.toString());
            fragment.setArguments(args);
            return fragment;
        }

        public final UsageChartFragment newYearInstance() {
            UsageChartFragment fragment = new UsageChartFragment();
            Bundle args = new Bundle();
            args.putString("TYPE", ChartType.YEAR.toString());
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Draws horizontal reference lines on the right axis: a thin line at zero always, a line at
     * the limit that also caps both axes, and a dashed average line. For example, limit 12 and
     * average 3 give a line labelled 12 kWh with both axes ending at 12, plus a dashed line at 3.
     */
    private final void addLimitLines(int limit, int average) {
        LimitLine zeroLimit = new LimitLine(0.0f);
        zeroLimit.setLineWidth(0.5f);
        zeroLimit.setLineColor(ContextCompat.getColor(requireContext(), 2131099801));
        AxisBase rightAxis = this.getBinding().barChart.getAxisRight();
        if (rightAxis != null) {
            rightAxis.addLimitLine(zeroLimit);
        }
        // A zero limit draws no limit line and leaves the axis maximum to the chart's own scaling.
        if (limit != 0) {
            float max = (float) limit;
            String text = limit + " kWh";
            LimitLine ll = new LimitLine(max, text);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll.setTextColor(ContextCompat.getColor(this.requireContext(), 2131099801));
            ll.setLineColor(ContextCompat.getColor(this.requireContext(), 2131099801));
            ll.setLineWidth(0.5f);
            AxisBase rightAxis2 = this.getBinding().barChart.getAxisRight();
            if (rightAxis2 != null) {
                rightAxis2.addLimitLine(ll);
            }



            // The presenter passes the rounded-up tallest bar as the limit, so with a top bar of
            // 11.2 both axes end at 12 and the limit line sits just above that bar.
            AxisBase rightAxis3 = this.getBinding().barChart.getAxisRight();
            if (rightAxis3 != null) {
                rightAxis3.setAxisMaximum(max);
            }

            AxisBase leftAxis = this.getBinding().barChart.getAxisLeft();
            if (leftAxis != null) {
                leftAxis.setAxisMaximum(max);
            }
        }

        // The average line is skipped when it is zero or equal to the limit, so it never lies on
        // top of the limit line.
        if (average != 0 && average != limit) {
            String template = this.getString(2131889038);
            Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
            String text = String.format(template, Arrays.copyOf(new Object[]{average}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(...)");
            LimitLine averageLL = new LimitLine((float) average, text);
            // Dashes of 10 and gaps of 10 set the average apart from the solid limit line.
            averageLL.enableDashedLine(10.0f, 10.0f, 0.0f);
            averageLL.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            averageLL.setTextColor(ContextCompat.getColor(this.requireContext(), 2131099801));
            averageLL.setLineColor(ContextCompat.getColor(this.requireContext(), 2131099801));
            averageLL.setLineWidth(0.5f);
            AxisBase rightAxis4 = this.getBinding().barChart.getAxisRight();
            if (rightAxis4 != null) {
                rightAxis4.addLimitLine(averageLL);
            }
        }

    }

    /**
     * Sets up the chart once per created view: a custom renderer, scrolling without tap or drag
     * highlights, no legend, description or left axis, and a right axis whose line, grid and
     * labels are hidden so it only carries the limit lines and the value scaling.
     */
    private final void configureChart() {


        BarChart barChart = this.getBinding().barChart;

        Paint paint = barChart.getPaint(Chart.PAINT_INFO);
        if (paint != null)
            paint.setColor(ContextCompat.getColor(this.requireContext(), 2131099797));

        Intrinsics.checkNotNull(barChart);
        ChartAnimator animator = barChart.getAnimator();
        Intrinsics.checkNotNullExpressionValue(animator, "getAnimator(...)");
        ViewPortHandler handler = barChart.getViewPortHandler();
        Intrinsics.checkNotNullExpressionValue(handler, "getViewPortHandler(...)");
        // The renderer is given the chart's own animator and viewport handler, so animateY and
        // scrolling act on what it draws.
        barChart.setRenderer(new UsageBarRenderer(barChart, animator, handler));
        barChart.setTouchEnabled(true);
        barChart.enableScroll();
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setTextColor(ContextCompat.getColor(this.requireContext(), 2131099801));
        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisRight().setDrawLabels(false);
        // Leaves eight percent of the axis range free below and above the drawn values.
        barChart.getAxisRight().setSpaceBottom(8.0f);
        barChart.getAxisRight().setSpaceTop(8.0f);

        barChart.getXAxis().setDrawAxisLine(false);
        // Minimum 0, centered labels and granularity 1 match the one-unit width of each bar group
        // laid out in showData, so each caption sits under the middle of its group.
        barChart.getXAxis().setAxisMinimum(0.0f);
        barChart.getXAxis().setCenterAxisLabels(true);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setGranularity(1.0f);
        // Only six units of a year are visible at once; moving the left edge of the view to x 8
        // shows the end of the axis first.
        if (this.getPresenter().getChartType() == ChartType.YEAR) {
            barChart.getXAxis().setAxisMaximum(10.0f);
            barChart.getXAxis().setLabelCount(6, false);
            barChart.setVisibleXRangeMaximum(6.0f);
            barChart.moveViewToX(7.5f+0.5f);
        }
        // This maximum replaces the year value of 10 set above. With 7 week labels the axis ends
        // at 8.5, with 4 month labels at 5, and with 12 year labels at 13.
        switch (this.getPresenter().getChartType()) {
            case MONTH:
            case YEAR:
                barChart.getXAxis().setAxisMaximum((float) this.labels.size() + 1.0f);
                break;
            case WEEK:
                barChart.getXAxis().setAxisMaximum((float) this.labels.size() + 1.5f);
        }
        barChart.getXAxis().setTextColor(ContextCompat.getColor(this.requireContext(), 2131099801));
        // The formatter receives the labels list itself, filled earlier in onCreateView.
        barChart.getXAxis().setValueFormatter(new LabelValueFormatter(this.labels));
    }

    /**
     * Throws a NullPointerException while the binding is null, that is before onCreateView or
     * after onDestroyView.
     */
    private final ChartSectionBinding getBinding() {
        ChartSectionBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Caption for index i: resource strings for 0 and 1, a full formatted date for 6, and for 2 to
     * 5 a day of month followed by a period, so day 14 becomes "14.".
     */
    private final String weekLabel(int i) {
        String label;
        if (i == 0) {
            label = this.getString(2131889066);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        } else if (i == 1) {
            label = this.getString(2131889070);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        } else if (i == 6) {
            label = DateUtils.formatDateDaysAgo(i);
        } else {
            label = DateUtils.dayOfMonthDaysAgo(i) + ".";
        }

        return label;
    }

    /**
     * Caption for index i: a fixed resource string for 0, otherwise a template filled with the
     * week-of-year number DateUtils gives for i.
     */
    private final String monthLabel(int i) {
        String label;
        if (i == 0) {
            label = this.getString(2131889065);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        } else {
            label = this.getString(2131889068);
            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
            label = String.format(label, Arrays.copyOf(new Object[]{DateUtils.weekOfYearWeeksAgo(i)}, 1));
            Intrinsics.checkNotNullExpressionValue(label, "format(...)");
        }

        return label;
    }

    // A checked toggle disables its category; the last enabled category cannot be switched off.
    private static final void onHomeToggled(UsageChartFragment this$0, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Mask 6 keeps public and business at their current values and tests home at !checked. If
        // that would leave nothing enabled, the toggle is flipped back; this fires the listener
        // again with the opposite value, and that second call enables home through setFilters and
        // redraws.
        if (UsagePresenter.allFiltersOffWithDefaults(this$0.getPresenter(), !checked, false, false, 6, (Object) null)) {
            button.setChecked(!checked);
        } else {
            UsagePresenter.setFiltersWithDefaults(this$0.getPresenter(), !checked, false, false, 6, (Object) null);
        }
    }

    private static final void onPublicToggled(UsageChartFragment this$0, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Mask 5 keeps home and business as they are and tests public at !checked.
        if (UsagePresenter.allFiltersOffWithDefaults(this$0.getPresenter(), false, !checked, false, 5, (Object) null)) {
            button.setChecked(!checked);
        } else {
            UsagePresenter.setFiltersWithDefaults(this$0.getPresenter(), false, !checked, false, 5, (Object) null);
        }
    }

    private static final void onBusinessToggled(UsageChartFragment this$0, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Mask 3 keeps home and public as they are and tests business at !checked.
        if (UsagePresenter.allFiltersOffWithDefaults(this$0.getPresenter(), false, false, !checked, 3, (Object) null)) {
            button.setChecked(!checked);
        } else {
            UsagePresenter.setFiltersWithDefaults(this$0.getPresenter(), false, false, !checked, 3, (Object) null);
        }
    }

    @Override
    public void showEmpty() {
        // Flipper child 1 is the message panel and child 0 the chart; showEmpty and
        // showNothingSelected differ only in the text placed in statLabel1.
        this.getBinding().flipper.setDisplayedChild(1);
        this.getBinding().statLabel1.setText(this.getString(2131889043));
    }

    /**
     * Runs a 500 ms vertical animation; for a year it also moves the view to x 8, the same
     * position configureChart uses.
     */
    public final void animateChart() {
        this.getBinding().barChart.animateY(500);
        if (this.getPresenter().getChartType() == ChartType.YEAR) {
            this.getBinding().barChart.moveViewToX(8.0f);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when neither injection nor PresenterBinder has
     * set the presenter; the return after that call is never reached.
     */
    public final UsagePresenter getPresenter() {
        UsagePresenter current = this.presenter;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    @Override
    public void showNothingSelected() {
        this.getBinding().flipper.setDisplayedChild(1);
        this.getBinding().statLabel1.setText(this.getString(2131889042));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ChartSectionBinding.inflate(inflater, parent, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Injection must run before the first getPresenter call below; if the activity or its
        // component is null, no presenter is set and that call throws.
        BaseActivity baseActivity = this.getBaseActivity();
        if (baseActivity != null) {
            ActivityComponent component = baseActivity.getActivityComponent();
            if (component != null) {
                component.injectUsageChartFragment(this);
            }
        }

        // Attached before the chart type is set, so later presenter callbacks reach this fragment.
        this.getPresenter().attachView(this);
        Bundle arguments = this.getArguments();
        String typeName;
        // Missing arguments or a missing TYPE entry fall back to WEEK; a name that is not a
        // ChartType constant makes valueOf throw IllegalArgumentException.
        if (arguments == null || (typeName = arguments.getString("TYPE")) == null) {
            typeName = ChartType.WEEK.toString();
        }

        this.getPresenter().setChartType(ChartType.valueOf(typeName));
        // A view created again on the same fragment starts from no labels.
        this.labels.clear();
        // Each branch fills the two stat labels from shared templates, each with its own resource
        // string. It then builds one caption per bar group from the highest index down to 0, the
        // order in which the presenter adds its bar entries.
        switch (this.getPresenter().getChartType()) {
            case MONTH: {
                TextView labelView = this.getBinding().statLabel2;
                String text = this.getString(2131889044);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889036)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                labelView = this.getBinding().statLabel3;
                text = this.getString(2131889045);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889036)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                // Four captions, for indices 3, 2, 1 and 0.
                Iterator weeks = RangesKt.downTo(3, 0).iterator();

                while(weeks.hasNext()) {
                    int index = ((IntIterator) weeks).nextInt();
                    String label = this.monthLabel(index);
                    this.labels.add(label);
                }
                break;
            }
            case WEEK: {
                TextView labelView = this.getBinding().statLabel2;
                String text = this.getString(2131889044);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889037)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                labelView = this.getBinding().statLabel3;
                text = this.getString(2131889045);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889037)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                // Seven captions, index 6 first and 0 last.
                Iterator days = RangesKt.downTo(6, 0).iterator();

                while(days.hasNext()) {
                    int index = ((IntIterator) days).nextInt();
                    String label = this.weekLabel(index);
                    this.labels.add(label);
                }
                break;
            }
            // Reached for YEAR: twelve month names for indices 11 down to 0.
            default: {
                TextView labelView = this.getBinding().statLabel2;
                String text = this.getString(2131889044);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889035)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                labelView = this.getBinding().statLabel3;
                text = this.getString(2131889045);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                text = String.format(text, Arrays.copyOf(new Object[]{this.getString(2131889035)}, 1));
                Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                labelView.setText(text);
                Iterator months = RangesKt.downTo(11, 0).iterator();

                while(months.hasNext()) {
                    int index = ((IntIterator) months).nextInt();
                    String label = DateUtils.monthNameMonthsAgo(index);
                    this.labels.add(label);
                }
                break;
            }
        }

        this.configureChart();
        // toggleSecond controls home, toggleThird public and toggleFirst business.
        this.getBinding().toggleSecond.setOnCheckedChangeListener((button, checked) -> onHomeToggled(this, button, checked));
        this.getBinding().toggleThird.setOnCheckedChangeListener((button, checked) -> onPublicToggled(this, button, checked));
        this.getBinding().toggleFirst.setOnCheckedChangeListener((button, checked) -> onBusinessToggled(this, button, checked));
        return root;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on getBinding fails until the next onCreateView.
        this.binding = null;
        MoveViewJob.getInstance(null, 0.0f, 0.0f, null, null);
        // The presenter keeps its chart type, filters and statistic after the view is detached.
        this.getPresenter().detachView();
    }
    @Override
    public void showData(List homeVals, List publicVals, List businessVals, int maxUsage, int averageUsage) {
        Intrinsics.checkNotNullParameter(homeVals, "homeVals");
        Intrinsics.checkNotNullParameter(businessVals, "businessVals");
        Intrinsics.checkNotNullParameter(publicVals, "publicVals");
        // Shows the chart page of the flipper before the data is set.
        this.getBinding().flipper.setDisplayedChild(0);

        // Each category becomes one data set with its own color and no value text; the order home,
        // public, business fixes the bar order inside each group.
        BarDataSet hvSet = new BarDataSet(homeVals, AccessCategory.HOME.toString());
        hvSet.setDrawValues(false);
        BarDataSet pvSet = new BarDataSet(publicVals, AccessCategory.PUBLIC.toString());
        pvSet.setDrawValues(false);
        BarDataSet bvSet = new BarDataSet(businessVals, AccessCategory.BUSINESS.toString());
        bvSet.setDrawValues(false);
        hvSet.setColor(ContextCompat.getColor(this.requireContext(), 2131099800));

        pvSet.setColor(ContextCompat.getColor(this.requireContext(), 2131099719));
        bvSet.setColor(ContextCompat.getColor(this.requireContext(), 2131100491));

        BarData barData = new BarData(hvSet, pvSet, bvSet);
        barData.setValueFormatter(new LargeValueFormatter());

        this.getBinding().barChart.setData(barData);


        // Bar width 0.2 with bar space 0.03 and group space 0.31 below gives each group 3 × (0.2 +
        // 0.03) + 0.31 = 1.0, matching the x-axis granularity of 1.
        BarData chartData = this.getBinding().barChart.getBarData();
        if (chartData != null) {
            chartData.setBarWidth(0.2f);
        }

        // Limit lines are added only while the right axis has none, so the lines from the first
        // data shown on this chart view stay even when later filter changes bring a new maximum or
        // average.
        AxisBase rightAxis = this.getBinding().barChart.getAxisRight();
        if (rightAxis != null) {
            List limits = rightAxis.getLimitLines();
            if (limits != null && limits.size() == 0) {
                this.addLimitLines(maxUsage, averageUsage);
            }
        }
        // groupBars places entries by their position in each list starting at x 0, replacing the x
        // values the presenter gave them, so list order decides which caption each group sits
        // under. It must follow setBarWidth, because the layout uses the current bar width.
        this.getBinding().barChart.groupBars(0.0f, 0.31f, 0.03f);
        this.getBinding().barChart.invalidate();
        this.animateChart();
    }

    @Override
    public void showTotals(double energy, double carbon) {
        TextView textView = this.getBinding().summary;
        // String.format uses the default locale, so the decimal separator may be a comma; 12.345
        // is shown as 12.3 kWh, and carbon is formatted the same way.
        String text = String.format("%.1f kWh", Arrays.copyOf(new Object[]{energy}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        textView.setText(text);
        textView = this.getBinding().footnote;
        text = String.format("%.1f kg CO\u2082", Arrays.copyOf(new Object[]{carbon}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        textView.setText(text);


    }
}
