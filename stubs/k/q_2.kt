// Stand-in for coil-gif's animated-image decoder factory (not served here; the shrunk build's k.q_2, which
// the wallet's success dialogs add to their Coil ImageLoader, WalletUtilsKt.loadImageIntoView). It decodes
// nothing itself: Coil falls back to its own decoders, so an animated picture shows its first frame.
package k

import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import coil.ImageLoader

object q_2 {
    fun a_2(): Decoder.Factory = StillFrameOnly

    private object StillFrameOnly : Decoder.Factory {
        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? = null
    }
}
