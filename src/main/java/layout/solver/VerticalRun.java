package layout.solver;

/**
 * The vertical WidgetRun of a widget, which also has a baseline node (constraintlayout-core's
 * VerticalWidgetRun).
 */
public abstract class VerticalRun extends WidgetRun {
    /**
     * getAnchorNode maps BASELINE targets to this node.
     */
    public ResolutionAnchor baseline = new ResolutionAnchor(this);

    public VerticalRun(ConstraintWidget widget) {
        super(widget);
    }
}
