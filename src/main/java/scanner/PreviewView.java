package scanner;

import android.content.Context;

import com.journeyapps.barcodescanner.BarcodeView;

/**
 * A barcode camera preview that keeps the size of its surface and starts the preview once the
 * surface has one.
 */
public class PreviewView extends BarcodeView {

    public PreviewSize surfaceSize;

    public PreviewView(Context context) {
        super(context);
    }

    /** Starts the camera preview when the surface has a size and no preview runs. */
    public void startPreviewIfReady() {
        // Does nothing without a surface size or while a preview runs, so calling it twice resumes
        // only once.
        if (surfaceSize != null && !isPreviewActive()) resume();
    }
}
