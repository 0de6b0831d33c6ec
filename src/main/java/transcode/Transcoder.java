package transcode;

import options.OptionSet;

import resource.ResourceHolder;

/**
 * Turns a bitmap resource into encoded bytes.
 */
public interface Transcoder {
    /**
     * Input and output are both ResourceHolders. The caller's options govern the encoding.
     */
    ResourceHolder compressBitmap(ResourceHolder bitmap, OptionSet options);
}
