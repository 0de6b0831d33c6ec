/*
 * Maps androidx's differential-motion fling callbacks onto three simpler methods an implementing
 * view supplies. The view then handles start, stop and scroll factor without the androidx names.
 */
package scroll;

import androidx.core.view.DifferentialMotionFlingTarget;

/**
 * A view that a rotary or wheel fling moves.
 */
public interface FlingTarget extends DifferentialMotionFlingTarget {
    boolean fling(float velocity);

    void stopFling();

    float getVerticalScrollFactor();

    @Override
    default boolean startDifferentialMotionFling(float velocity) {
        // The boolean from fling is handed back as the answer to whether a fling began.
        return fling(velocity);
    }

    @Override
    default void stopDifferentialMotionFling() {
        stopFling();
    }

    @Override
    default float getScaledScrollFactor() {
        return getVerticalScrollFactor();
    }
}
