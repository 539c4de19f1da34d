/*
 * Holds a country row's TextView and the selection callback its click listener invokes.
 */
package app.transfer

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.model.CountryCode

class CountryViewHolder(itemView: TextView, val onSelect: (CountryCode) -> Unit) : RecyclerView.ViewHolder(itemView)
