/*
 * Picasso callback for a card image. Success leaves the loaded image as is, and on error it sets
 * the default member card drawable using the row's context.
 */
package app.dialogs

import androidx.core.content.ContextCompat
import app.resource.DrawableIds
import app.ui.binding.CardBinding
import com.squareup.picasso.Callback

class DefaultCardImageCallback(
    private val holder: CardBinding,
    private val viewHolder: CardItemViewHolder,
) : Callback {
    override fun onSuccess() {
        // do nothing
    }

    override fun onError(e: Exception?) {
        holder.image.setImageDrawable(
            ContextCompat.getDrawable(viewHolder.context, DrawableIds.default_member_card)
        )
    }
}
