package G0;

/**
 * Adjusts the loudness of the audio a codec outputs; kept with the codec it belongs to.
 */
public final class LoudnessController {
}
