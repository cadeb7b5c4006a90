package layout.solver;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;

import java.util.ArrayList;
import java.util.List;

/**
 * A start, end or baseline node of a WidgetRun (constraintlayout-core's DependencyNode, whose links
 * and margin are package-private there). dependencies are the nodes this one is placed from,
 * dependents the nodes told when this one resolves.
 */
public class ResolutionAnchor implements Dependency {
    final WidgetRun run;
    final List<Dependency> dependencies = new ArrayList<>();
    final List<Dependency> dependents = new ArrayList<>();
    int offset;
    int margin;
    ResolutionDimension dimension;
    /**
     * Meaningless until resolved is true.
     */
    public int value;
    public boolean resolved;

    public ResolutionAnchor(WidgetRun run) {
        this.run = run;
    }

    /**
     * The first value stays; every dependent is told once it is set.
     */
    public void resolve(int value) {
        if (resolved) {
            return;
        }
        // Marked resolved before notifying, so a dependent that calls resolve on this node again
        // during its update returns at once instead of looping.
        resolved = true;
        this.value = value;
        for (Dependency dependent : dependents) {
            dependent.update(this);
        }
    }

    /**
     * A node this one depends on has resolved: the owning run places its nodes again.
     */
    @Override
    public void update(Dependency dependency) {
        // The run is handed this node, not the dependency that just resolved.
        run.update(this);
    }
}
