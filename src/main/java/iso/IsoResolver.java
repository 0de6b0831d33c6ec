package iso;

/**
 * Maps a disc image to a playlist the player can play.
 */
public final class IsoResolver {

    /** The playlist for the image at path, fetched with headers; null when it cannot be mapped, so the image plays as it is. */
    public static String resolve(String path, String headers) throws Exception {
        return null;
    }
}
