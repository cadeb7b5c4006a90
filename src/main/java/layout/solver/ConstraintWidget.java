package layout.solver;

/**
 * constraintlayout-core's ConstraintWidget carrying this package's runs: the library's own runs
 * keep their nodes package-private, so WidgetRun reads these instead.
 */
public class ConstraintWidget extends androidx.constraintlayout.core.widgets.ConstraintWidget {
    /**
     * Public fields with no default; they stay null until assigned.
     */
    public WidgetRun horizontalRun;
    public VerticalRun verticalRun;
}
