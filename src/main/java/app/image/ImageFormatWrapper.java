/*
 * Wraps a FormatReader in the MediaExtractor interface, picking which image container the reader
 * recognises when the wrapper is built. Type 1 builds a reader tagged with the "image/bmp" MIME
 * type, and type 0 or any other value builds one tagged "image/png". Each seek, init, sniff and
 * read call is forwarded unchanged to that one reader, so all parsing state lives in the reader
 * and not in the wrapper.
 */
package app.image;

import extract.FormatReader;
import W0.MediaExtractor;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;

public final class ImageFormatWrapper implements MediaExtractor {

    public final FormatReader encoder;
    public final int type;

    /**
     * Any type other than 1, negatives included, falls through to the PNG reader, so encoder is
     * assigned for every possible int and the final field is never left unset.
     */
    public ImageFormatWrapper(int type) {
        this.type = type;

        switch (type) {
            case 1:
                encoder = new FormatReader(
                        16973,
                        2,
                        "image/bmp");
                break;
            case 0:
            default:
                encoder = new FormatReader(
                        35152,
                        2,
                        "image/png");

        }
    }

    @Override
    public void seek(long importerAddress, long inputAddress) {
        // Both branches make the same call, so after construction the type field plays no part in
        // seeking; the same holds for init, sniff and read below.
        switch (type) {
            case 1:
                encoder.seek(importerAddress, inputAddress);
                break;
            case 0:
            default:
                encoder.seek(importerAddress, inputAddress);
        }
    }

    @Override
    public void init(ExtractorOutput item) {
        switch (type) {
            case 1:
                encoder.init(item);
                break;
            case 0:
            default:
                encoder.init(item);
        }
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        switch (type) {
            case 1:
                return encoder.sniff(input);
            case 0:
            default:
                return encoder.sniff(input);
        }
    }

    @Override
    public int read(ExtractorInput input, PositionHolder out) {
        switch (type) {
            case 1:
                return encoder.read(input, out);
            case 0:
            default:
                return encoder.read(input, out);
        }
    }

    @Override
    public void release() {
        // Every branch is empty, so release does nothing for any type and the reader is not asked
        // to release anything.
        switch (type) {
            case 1:
                break;
            case 0:
            default:

        }
    }

}
