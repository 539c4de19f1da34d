/*
 * Picasso load callback for a card row image: a successful load is left as is, and a failed load
 * shows the default member-card drawable.
 */
package obrevel

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import databinding.CardPointTransferItemBinding
import app.resource.DrawableIds

class CardImageCallback(
    val binding: CardPointTransferItemBinding,
    val holder: CardViewHolder,
) : Callback {

    override fun onSuccess() {
        // Do nothing
    }

    /**
     * Resolves the fallback drawable through the holder's item view context.
     */
    override fun onError(e: Exception?) {
        binding.image.setImageDrawable(ContextCompat.getDrawable(holder.context, DrawableIds.default_member_card))
    }
}
