package com.google.android.exoplayer2.source.chunk;

import android.media.MediaParser;

public final class f {
    /**
     * A null value is passed through to the parser unchanged.
     */
    public static void a(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }
}
