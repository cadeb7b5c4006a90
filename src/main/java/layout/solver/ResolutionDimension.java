package layout.solver;

/**
 * The size node of a WidgetRun (constraintlayout-core's package-private DimensionDependency);
 * wrapValue is the size the widget wraps its content to.
 */
public class ResolutionDimension extends ResolutionAnchor {
    /**
     * Match type 1 clamps this, then caps it at the free distance.
     */
    int wrapValue;

    public ResolutionDimension(WidgetRun run) {
        super(run);
    }
}
