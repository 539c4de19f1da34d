/*
 * Forwards a row click to the country-selected callback with the holder's current country. If no
 * country has been bound to the holder yet, it does nothing.
 */
package login.country

import android.view.View
import app.dialog2.CountryProfileListener as CountrySelectedListener

class CountryClickListener(
    private val holder: CountryViewHolder, private val onCountrySelectedListener: CountrySelectedListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(holder) { holder.country?.let { onCountrySelectedListener.onCountrySelected(it) } }
    }
}
