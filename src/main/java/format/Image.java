package format;

/**
 * A thumbnail: size in pixels (-1 when unknown), url and quality (1 high .. 4 unknown).
 */
public final class Image {
    public final int height;
    public final String url;
    public final int width;
    public final int quality;

    /**
     * The argument order is height, url, width, quality. Swapping height and width still compiles.
     */
    public Image(int height, String url, int width, int quality) {
        this.height = height;
        this.url = url;
        this.width = width;
        this.quality = quality;
    }
}
