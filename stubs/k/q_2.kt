// The shrunk build's name (k.q_2) for coil-gif's decoder factory, which the wallet's success dialogs add to their
// Coil ImageLoader (WalletUtilsKt.loadImageIntoView): it hands on to the served coil-gif library's GifDecoder.
package k

import coil.decode.Decoder
import coil.decode.GifDecoder

object q_2 {
    fun a_2(): Decoder.Factory = GifDecoder.Factory()
}
