/*
 * Sets MediaParser's parameter that overrides in-band caption declarations to the given Boolean
 * value.
 */
package com.google.android.exoplayer2.source.chunk;

import android.media.MediaParser;

public final class CaptionOverrideParameter {
    public static void set(MediaParser mediaParser, Boolean value) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", value);
    }
}
