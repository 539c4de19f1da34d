/*
 * Picasso load callback for a member card view holder: a failed load puts the default member card
 * drawable into the second image view, while a successful load leaves the loaded image as it is.
 */
package app.brivanor.cardmanager

import androidx.core.content.ContextCompat
import app.resource.DrawableResources
import com.squareup.picasso.Callback

class CardImageErrorCallback(
    private val holder: MemberCardViewHolder
) : Callback {

    override fun onSuccess() {
        // NOP
    }

    override fun onError(e: Exception) {
        holder.binding.secondImageView.setImageDrawable(
            ContextCompat.getDrawable(
                holder.context,
                DrawableResources.default_member_card
            )
        )
    }
}
