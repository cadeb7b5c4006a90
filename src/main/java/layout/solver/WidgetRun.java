/*
 * Base class for one axis of one widget's layout solution: it owns start and end position nodes
 * plus a size node and links them to nodes of other widgets' runs. connectWithOffset and
 * connectWithGuard record each link in both directions, and getAnchorNode and getTargetNode find
 * the node a constraint points at. applyConstraints resolves the size through resolveDimension and
 * clampToDimension, then places start and end. Subclasses supply the axis-specific steps and
 * update.
 */
package layout.solver;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.analyzer.Dependency;

public abstract class WidgetRun implements Dependency {
    /**
     * resolveDimension reads this as the match-constraint mode code, while methods take the axis
     * as a separate orientation parameter, 0 for width and 1 for height.
     */
    public int orientation;
    WidgetRunListener listener;
    protected ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    ResolutionDimension dimension = new ResolutionDimension(this);
    public int mode = 0;
    boolean resolved = false;
    public ResolutionAnchor start = new ResolutionAnchor(this);
    public ResolutionAnchor end = new ResolutionAnchor(this);
    protected RunType runType = RunType.NONE;
    ConstraintWidget widget;

    abstract void applyToWidget();

    abstract void apply();

    abstract void computeDimension();

    abstract boolean isResolvedDimension();

    enum RunType {
        NONE,
        START,
        END,
        CENTER
    }

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * Links src to target: src lists target among its dependencies and target lists src as a
     * dependent, and the offset is stored on src, replacing any earlier one.
     */
    protected final void connectWithOffset(ResolutionAnchor src, ResolutionAnchor target, int offset) {
        src.dependencies.add(target);
        src.offset = offset;
        target.dependents.add(src);
    }

    /**
     * Like connectWithOffset, but src also waits on this run's dimension and on the guard, and the
     * amount is stored as margin with the guard kept on src.
     */
    protected final void connectWithGuard(ResolutionAnchor src, ResolutionAnchor target, int offset, ResolutionDimension guard) {
        src.dependencies.add(target);
        src.dependencies.add(this.dimension);
        src.margin = offset;
        src.dimension = guard;
        target.dependents.add(src);
        guard.dependents.add(src);
    }

    /**
     * Raises size to the widget's minimum for the axis, then caps it at the maximum, where a
     * maximum of 0 or less means no cap. With min 50 and max 200, 30 gives 50, 250 gives 200 and
     * 120 stays 120. If min exceeds max the max wins, so min 300 gives 200.
     */
    protected final int clampToDimension(int size, int orientation) {
        int max;
        if (orientation == 0) {
            ConstraintWidget constraintWidget = this.widget;
            int maxWidth = constraintWidget.mMatchConstraintMaxWidth;
            max = Math.max(constraintWidget.mMatchConstraintMinWidth, size);
            if (maxWidth > 0) {
                max = Math.min(maxWidth, max);
            }
            if (max == size) {
                return size;
            }
        } else {
            ConstraintWidget constraintWidget = this.widget;
            int maxHeight = constraintWidget.mMatchConstraintMaxHeight;
            max = Math.max(constraintWidget.mMatchConstraintMinHeight, size);
            if (maxHeight > 0) {
                max = Math.min(maxHeight, max);
            }
            if (max == size) {
                return size;
            }
        }
        return max;
    }

    /**
     * Uses the horizontal run for LEFT and RIGHT targets and the vertical run for TOP, BOTTOM and
     * BASELINE, and returns null when the anchor has no target or has another type.
     */
    protected final ResolutionAnchor getAnchorNode(ConstraintAnchor anchor) {
        ConstraintAnchor targetAnchor = anchor.mTarget;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintWidget owner = (ConstraintWidget) targetAnchor.mOwner;
        ConstraintAnchor.Type type = targetAnchor.mType;
        switch (type) {
            case LEFT:
                return owner.horizontalRun.start;
            case RIGHT:
                return owner.horizontalRun.end;
            case TOP:
                return owner.verticalRun.start;
            case BASELINE:
                return owner.verticalRun.baseline;
            case BOTTOM:
                return owner.verticalRun.end;
            default:
                return null;
        }
    }

    /**
     * Picks the run by the orientation argument alone, so the target's type only chooses start or
     * end, and BASELINE gives null here.
     */
    protected final ResolutionAnchor getTargetNode(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor targetAnchor = anchor.mTarget;
        if (targetAnchor == null) {
            return null;
        }
        ConstraintWidget owner = (ConstraintWidget) targetAnchor.mOwner;
        WidgetRun widgetRun = orientation == 0 ? owner.horizontalRun : owner.verticalRun;
        ConstraintAnchor.Type type = targetAnchor.mType;
        switch (type) {
            case LEFT:
            case TOP:
                return widgetRun.start;
            case RIGHT:
            case BOTTOM:
                return widgetRun.end;
            default:
                return null;
        }
    }

    /**
     * Returns 0 until the size node is resolved.
     */
    public long getDimensionValue() {
        ResolutionAnchor resolutionAnchor = this.dimension;
        if (resolutionAnchor.resolved) {
            return resolutionAnchor.value;
        }
        return 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    /**
     * orientation is the axis and max is the space between the constraint targets, and if no
     * branch can settle the size yet, the node stays unresolved for a later call.
     */
    private void resolveDimension(int orientation, int max) {
        // 1: wrap value, 2: percent of the parent, 3: ratio of the other axis
        int matchType = this.orientation;
        if (matchType == 0) {
            this.dimension.resolve(clampToDimension(max, orientation));
            return;
        }
        if (matchType == 1) {
            int clampedWrap = clampToDimension(this.dimension.wrapValue, orientation);
            // Takes the wrap size, clamps it, then limits it to the space, so a wrap of 300 with
            // 250 available gives 250.
            this.dimension.resolve(Math.min(clampedWrap, max));
            return;
        }
        if (matchType != 2) {
            if (matchType != 3) {
                return;
            }
            ConstraintWidget constraintWidget = this.widget;
            WidgetRun widgetRun = constraintWidget.horizontalRun;
            ConstraintWidget.DimensionBehaviour behaviour = widgetRun.dimensionBehaviour;
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            // If both axes take their size from the ratio, neither can start, so nothing is
            // resolved.
            if (behaviour == matchConstraint && widgetRun.orientation == 3) {
                WidgetRun verticalRun = constraintWidget.verticalRun;
                if (verticalRun.dimensionBehaviour == matchConstraint && verticalRun.orientation == 3) {
                    return;
                }
            }
            if (orientation == 0) {
                widgetRun = constraintWidget.verticalRun;
            }
            if (widgetRun.dimension.resolved) {
                float ratio = constraintWidget.getDimensionRatio();
                // Width is the height times the ratio and height is the width divided by it,
                // rounded half up, so ratio 2 and height 100 give width 200. This result is not
                // clamped.
                int size = orientation == 1 ? (int) ((widgetRun.dimension.value / ratio) + 0.5f) : (int) ((widgetRun.dimension.value * ratio) + 0.5f);
                this.dimension.resolve(size);
                return;
            }
            return;
        }
        ConstraintWidget parent = (ConstraintWidget) this.widget.getParent();
        if (parent != null) {
            ResolutionAnchor resolutionAnchor = orientation == 0 ? parent.horizontalRun.dimension : parent.verticalRun.dimension;
            if (!resolutionAnchor.resolved) {
                return;
            }
            // Percent of the parent's resolved size, rounded half up before clamping: 0.5 of 401
            // is 200.5, and adding 0.5 gives 201.
            int size = (int) (((orientation == 0 ? this.widget.mMatchConstraintPercentWidth : this.widget.mMatchConstraintPercentHeight) * resolutionAnchor.value) + 0.5f);
            this.dimension.resolve(clampToDimension(size, orientation));
        }
    }

    /**
     * Here offset is the axis, with 0 selecting horizontal bias, not a distance. Both anchors must
     * have targets, since a null from getAnchorNode is dereferenced, and nothing happens until
     * both target nodes are resolved.
     */
    protected void applyConstraints(Dependency dependency, ConstraintAnchor target, ConstraintAnchor anchor, int offset) {
        ResolutionAnchor startNode = getAnchorNode(target);
        ResolutionAnchor endNode = getAnchorNode(anchor);
        if (startNode.resolved && endNode.resolved) {
            int startPosition = startNode.value + target.getMargin();
            int endPosition = endNode.value - anchor.getMargin();
            // Margins shrink the space, so targets at 0 and 500 with margins 10 and 20 give 10 to
            // 480, a distance of 470.
            int distance = endPosition - startPosition;
            if (!this.dimension.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                resolveDimension(offset, distance);
            }
            if (!this.dimension.resolved) {
                return;
            }
            if (this.dimension.value != distance) {
                // Place the run inside the free space according to the bias
                float bias = offset == 0 ? this.widget.getHorizontalBiasPercent() : this.widget.getVerticalBiasPercent();
                // When both sides aim at the same node, margins are dropped and the run is centred
                // on that point. A node at 100 with size 40 gives remaining -40, start 80 and end
                // 120.
                if (startNode == endNode) {
                    startPosition = startNode.value;
                    endPosition = endNode.value;
                    bias = 0.5f;
                }
                int remaining = endPosition - startPosition - this.dimension.value;
                // Adds 0.5 before truncating in order to round. Space from 10 to 480 with size 270
                // and bias 0.5 gives remaining 200, start 110 and end 380.
                this.start.resolve((int) (startPosition + 0.5f + remaining * bias));
                this.end.resolve(this.start.value + this.dimension.value);
                return;
            }
            // Size equals the space exactly, so start and end take the margin-adjusted targets.
            this.start.resolve(startPosition);
            this.end.resolve(endPosition);
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void onResolved(Dependency dependency) {
    }

    protected void onUpdate(Dependency dependency) {
    }

    @Override
    public abstract void update(Dependency dependency);
}
