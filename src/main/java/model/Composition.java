package model;

import com.airbnb.lottie.LottieComposition;

/**
 * The frame range of a parsed Lottie animation, read once from the served LottieComposition.
 */
public class Composition {
    public final LottieComposition lottie;
    public final float startFrame;
    public final float endFrame;

    public Composition(LottieComposition lottie) {
        this.lottie = lottie;
        this.startFrame = lottie.getStartFrame();
        this.endFrame = lottie.getEndFrame();
    }
}
