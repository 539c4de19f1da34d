/*
 * Bundles three unrelated callbacks in one class. As a chunk extractor factory, it forwards every
 * argument unchanged to MediaParserChunkExtractor.FACTORY. As a Tink primitive construction
 * function, it turns an HmacKey into a ChunkedHmacImpl. As an input update listener, it only reads
 * a constant.
 */
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.fragments.LoginRegisterFragment;

import java.security.GeneralSecurityException;
import java.util.List;

public final class PasswordInputUpdateListener implements ChunkExtractor.Factory, PrimitiveConstructor.PrimitiveConstructionFunction, CustomInputTextLayout.OnUpdateListener {
    @Override
    public final void onUpdate() {
        int value = LoginRegisterFragment.DEFAULT_VALUE;
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // The cast throws ClassCastException for any key that is not an HmacKey, so register this
        // function only for HMAC keys.
        return new ChunkedHmacImpl((HmacKey) key);
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId);
    }
}
