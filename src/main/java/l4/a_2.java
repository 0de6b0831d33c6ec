package l4;

import com.google.android.material.animation.AnimationUtils;

/**
 * Animation maths.
 */
public final class a_2 {

    /** The value fraction of the way from start to end. */
    public static int c(int start, float fraction, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
