package app.lanbetro

import android.view.View
import brivanor.BrivaNorViewHolder

/**
 * View holder without any content of its own.
 */
class BrivaNorEmptyViewHolder(itemView: View) : BrivaNorViewHolder(itemView)
