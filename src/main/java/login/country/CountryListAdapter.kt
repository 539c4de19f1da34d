/*
 * Shows country profiles in a `RecyclerView`, using a separate layout for the row whose id matches
 * the selected country. `onCreateViewHolder` inflates a `TextView` row and attaches a click
 * listener to the holder once. `onBindViewHolder` later stores the country on that holder and
 * fills its label. Because of this, a click reports whichever country the recycled holder
 * currently shows.
 */
package login.country

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.CountryProfileListener as CountrySelectedListener
import app.login3.LayoutResourceIds
import com.torlanix.data.model.login.CountryProfile

class CountryListAdapter(
    context: Context, private val countryList: List<CountryProfile>,
    private val selectedCountry: CountryProfile, private val onCountrySelectedListener: CountrySelectedListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = countryList.size

    // the selected country gets its own layout
    override fun getItemViewType(index: Int) = if (countryList[index].id == selectedCountry.id) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val viewHolder = holder as CountryViewHolder
        val country = countryList[index]
        viewHolder.country = countryList[index]
        // For example, `englishName` Japan, `name` Nihon and `countryCode` 81 give "Japan Nihon
        // +81".
        val countryLabel = "${country.englishName} ${country.name} +${country.countryCode}"
        viewHolder.nameView.text = countryLabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val nameView = when (viewType) {
            // View type 1 comes from `getItemViewType`. The cast assumes that the root of each of
            // the two layouts is a `TextView`.
            1 -> inflater.inflate(LayoutResourceIds.login_country_list_item_selected, parent, false) as TextView
            else -> inflater.inflate(LayoutResourceIds.login_country_list_item_unselected, parent, false) as TextView
        }
        val holder = CountryViewHolder(nameView)
        holder.nameView = nameView
        holder.itemView.setOnClickListener(CountryClickListener(holder, onCountrySelectedListener))
        return holder
    }
}
