package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.DrawableContainer;

/**
 * android.graphics.drawable.DrawableContainer with the members StatefulDrawable reaches that the
 * framework keeps package-private or names otherwise.
 */
abstract class ContainerDrawable extends DrawableContainer {

    /**
     * Lets StatefulDrawable install a state from inside this package, because the framework setter
     * is protected.
     */
    void setConstantState(ContainerState state) {
        super.setConstantState(state);
    }

    abstract static class ContainerState extends DrawableContainer.DrawableContainerState {

        ContainerState(ContainerState orig, ContainerDrawable owner, Resources res) {
            super(orig, owner, res);
        }

        /**
         * Number of child slots, filled or not.
         */
        int getCapacity() {
            return getChildren().length;
        }

        /**
         * The framework grows the child array through growArray when addChild runs out of slots,
         * so a subclass that grows its own arrays in growCache follows along.
         */
        @Override
        public void growArray(int oldSize, int newSize) {
            growCache(oldSize, newSize);
        }

        /**
         * The framework's growArray is reached only through here, so an override must call super
         * or the child array stops growing.
         */
        public void growCache(int start, int capacity) {
            super.growArray(start, capacity);
        }

        abstract void updateCache();
    }
}
