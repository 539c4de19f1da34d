/*
 * Forwards a row tap to the holder's selection callback with that row's country.
 */
package app.transfer

import android.view.View
import app.payment.model.CountryCode

class CountryClickListener(private val holder: CountryViewHolder, private val country: CountryCode) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onSelect.invoke(country)
    }
}
