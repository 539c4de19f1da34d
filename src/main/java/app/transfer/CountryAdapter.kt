/*
 * Shows the country list as text rows, with a separate layout for the selected country, and passes
 * the tapped country to onSelect through each row's click listener.
 */
package app.transfer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.model.CountryCode
import coupon.R

class CountryAdapter(context: Context, private val countries: List<CountryCode>, private val onSelect: (CountryCode) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater

    /**
     * View type 1 marks the selected country, so onCreateViewHolder inflates the selected-row
     * layout; every other row uses type 0.
     */
    override fun getItemViewType(position: Int): Int = if (countries[position].isSelected) 1 else 0

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountryViewHolder
        val country = countries[position]
        val itemView = viewHolder.itemView
        // Both layouts are cast to TextView when inflated, so every row is expected to pass this
        // check.
        if (itemView is TextView) {
            itemView.setOnClickListener(CountryClickListener(viewHolder, country))
            // Joins the fields with spaces, for example englishName A, name B and code 1 give "A B
            // +1".
            itemView.text = country.englishName + " " + country.name + " +" + country.countryCode
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val selected = inflater.inflate(R.layout.coupon_dialog_select_country_item_selected, parent, false) as TextView
            return CountryViewHolder(selected, onSelect)
        }
        val unselected = inflater.inflate(R.layout.coupon_dialog_select_country_item_unselected, parent, false) as TextView
        return CountryViewHolder(unselected, onSelect)
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
