/*
 * A Picasso callback that, when a load fails, puts the default member card drawable into the
 * holder's small card image; a successful load does nothing.
 */
package app.lanbetro

import androidx.core.content.ContextCompat
import app.resource.DrawableIds
import com.squareup.picasso.Callback

class DefaultImageErrorCallback(
        val adapter: BrivaNorViewHolder
): Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception?) {
            with (adapter) {
                binding.memberSmallCard.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.default_member_card))
            }
    }
}
