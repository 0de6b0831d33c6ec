/*
 * Keeps a stream format both as a built media3 Format and as the three raw values it came from, so
 * toBuilder can give those values back without reading the Format.
 */
package m0;

import androidx.media3.common.Format;

/**
 * A stream format; format is media3's Format built from the builder's values.
 */
public final class SwitchBinding {
    public final Format format;
    public final long timestampOffset;
    public final String sampleMimeType;
    public final String containerMimeType;

    public SwitchBinding(FormatBuilder builder) {
        timestampOffset = builder.subsampleOffsetUs;
        sampleMimeType = builder.sampleMimeType;
        containerMimeType = builder.containerMimeType;
        // The Format is built from the same three copied values; every other Format field keeps
        // the Builder's default.
        format = new Format.Builder().setSampleMimeType(sampleMimeType).setContainerMimeType(containerMimeType)
                .setSubsampleOffsetUs(timestampOffset).build();
    }

    public FormatBuilder toBuilder() {
        // Each call makes a new builder, so changing it never alters this binding.
        FormatBuilder builder = new FormatBuilder();
        builder.subsampleOffsetUs = timestampOffset;
        builder.sampleMimeType = sampleMimeType;
        builder.containerMimeType = containerMimeType;
        return builder;
    }
}
