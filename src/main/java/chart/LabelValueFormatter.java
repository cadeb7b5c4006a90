package chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X-axis labels of the usage charts: the value x is the index of its label. The axis runs past the
 * last label (up to the label count plus 1.5), so values without a label read as an empty string.
 */
public final class LabelValueFormatter extends ValueFormatter {
    private final List<String> labels;

    public LabelValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = (int) value;
        if (index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
