/*
 * Picasso callback for a card image that does nothing on success. On a load error, it sets the
 * default member card drawable using the holder's context.
 */
package loyaltypoint.switchcard

import androidx.core.content.ContextCompat
import app.resource.DrawableIds
import app.ui.binding.CardItemBinding
import com.squareup.picasso.Callback

internal class ImageLoadCallback(
    val binding: CardItemBinding,
    val holder: SwitchCardViewHolder
) : Callback {

    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(holder.context, DrawableIds.default_member_card)
        )
    }
}
