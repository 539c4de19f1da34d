/*
 * A Picasso callback that does nothing on either success or error.
 */
package cart.channel

import com.squareup.picasso.Callback

class ImageLoadCallback : Callback {

    override fun onSuccess() = Unit

    override fun onError(e: Exception) = Unit
}
