/*
 * Declares a CardViewHolder subclass for an item view, adding nothing to its base.
 */
package app.brivanor.cardmanager

import android.view.View

class CardItemViewHolder(itemView: View) : CardViewHolder(itemView)
