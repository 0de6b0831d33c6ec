package composition;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

/**
 * A parsed Lottie animation, or the failure that stopped the parse.
 */
public final class CompositionResult {
    public final LottieComposition value;
    public final Throwable exception;

    /**
     * Check exception, or value for null, before using the animation.
     */
    public CompositionResult(LottieResult<LottieComposition> result) {
        this.value = result.getValue();
        this.exception = result.getException();
    }
}
