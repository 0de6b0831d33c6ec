package scanner;

import com.journeyapps.barcodescanner.Size;

/**
 * The size of a camera preview surface, as zxing's Size.
 */
public class PreviewSize extends Size {

    public PreviewSize(int width, int height) {
        // Passed straight to zxing's Size; zero or negative values are not checked here.
        super(width, height);
    }
}
