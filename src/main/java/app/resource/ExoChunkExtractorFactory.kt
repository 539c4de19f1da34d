/*
 * Builds ExoPlayer chunk extractors by handing every request to BundledChunkExtractor's factory,
 * and its companion holds two static helpers: a colour-based hash combiner and a Flowable composer
 * that applies FlowableTransformer and null-checks the result.
 */
package app.resource

import androidx.compose.ui.graphics.Color
import app.navigation.FlowableTransformer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import io.reactivex.Flowable
import kotlin.jvm.internal.Intrinsics

/**
 * ChunkExtractor factory backed by BundledChunkExtractor.
 */
class ExoChunkExtractorFactory : ChunkExtractor.Factory {

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        representationFormat: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        playerEmsgTrackOutput: TrackOutput?,
        playerId: PlayerId
    ): ChunkExtractor? {
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(
            primaryTrackType,
            representationFormat,
            enableEventMessageTrack,
            closedCaptionFormats,
            playerEmsgTrackOutput,
            playerId
        )
    }

    companion object {
        @JvmStatic
        fun combineColorHash(color: Long, hash: Int, multiplier: Int): Int {
            // The Long's bits become the packed Color value; with that colour's hash h, hash 1 and
            // multiplier 31 the result is (h + 1) * 31, wrapping on Int overflow.
            return (Color(color.toULong()).hashCode() + hash) * multiplier
        }

        /** [composeFlowable] under the name the loyalty point loaders call it by. */
        @JvmStatic
        fun <T> compose(flowable: Flowable<T>, expression: String): Flowable<T> = composeFlowable(flowable, expression)

        @JvmStatic
        fun <T> composeFlowable(flowable: Flowable<T>, expression: String = "compose(...)"): Flowable<T> {
            val composed = flowable.compose(FlowableTransformer<T>())
            // If compose returned null this throws NullPointerException naming expression, which
            // defaults to compose(...) when callers pass none.
            Intrinsics.checkNotNullExpressionValue(composed, expression)
            return composed
        }
    }
}
