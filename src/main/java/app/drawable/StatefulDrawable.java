/*
 * Base for container drawables that pick a child by view state. Each child is stored in StateCache
 * together with a state set, and subclasses choose among the children in onStateChange. A copied
 * cache shares its stateSets array with the original, and mutate calls updateCache once.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

public abstract class StatefulDrawable extends ContainerDrawable {

    private StateCache constantState;
    private boolean mutated;

    /**
     * With a null state, constantState stays null until setConstantState receives a StateCache.
     */
    StatefulDrawable(StateCache state) {
        if (state != null) {
            setConstantState(state);
        }
    }

    @Override
    public void applyTheme(Resources.Theme value) {
        super.applyTheme(value);
        // Reruns child selection with the current state once the theme has been applied.
        onStateChange(getState());
    }

    @Override
    void setConstantState(ContainerState state) {
        super.setConstantState(state);
        if (state instanceof StateCache) {
            constantState = (StateCache) state;
        }
    }

    @Override
    public Drawable mutate() {
        // The mutated flag makes updateCache run at most once. If super.mutate returns some other
        // drawable, nothing is recorded and a later call tries again.
        if (!mutated && super.mutate() == this) {
            constantState.updateCache();
            mutated = true;
        }
        return this;
    }

    int[] getStateFromAttributes(AttributeSet attrs) {
        int attrCount = attrs.getAttributeCount();
        int[] stateSet = new int[attrCount];
        int j = 0;
        for (int i = 0; i < attrCount; i++) {
            int stateResId = attrs.getAttributeNameResource(i);
            // Attributes with no resource id, android:id and android:drawable are skipped, and
            // every other one becomes its id if true or the negated id if false. Example:
            // state_pressed=true, drawable, state_enabled=false gives a 3-slot array with j=2,
            // trimmed to [pressed, -enabled].
            switch (stateResId) {
                case 0:
                    break;
                case android.R.attr.id:
                    break;
                case android.R.attr.drawable:
                    break;
                default:
                    stateSet[j++] = attrs.getAttributeBooleanValue(i, false)
                            ? stateResId : -stateResId;
            }
        }
        stateSet = StateSet.trimStateSet(stateSet, j);
        return stateSet;
    }

    @Override
    protected abstract boolean onStateChange(int[] stateSet);

    /*package*/ abstract static class StateCache extends ContainerDrawable.ContainerState {

        int[][] stateSets;

        StateCache(StateCache orig, StatefulDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                stateSets = orig.stateSets;
            } else {
                stateSets = new int[getCapacity()][];
            }
        }

        int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            final int N = getChildCount();
            for (int i = 0; i < N; i++) {
                // Returns the first match, so a wildcard set added early hides every later child.
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void growCache(int start, int capacity) {
            super.growCache(start, capacity);
            int[][] nsets = new int[capacity][];
            // Keeps the first start entries and leaves the rest null, so start must not exceed
            // capacity.
            System.arraycopy(stateSets, 0, nsets, 0, start);
            stateSets = nsets;
        }

        @Override
        abstract void updateCache();

        int addStateSet(int[] stateSet, Drawable drawable) {
            int pos = addChild(drawable);
            stateSets[pos] = stateSet;
            return pos;
        }
    }
}
