/*
 * Row holder whose `country` is set at bind time and whose `nameView` is assigned right after
 * construction.
 */
package login.country

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.login.CountryProfile

class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var country: CountryProfile? = null
    lateinit var nameView: TextView
}
