/*
 * Makes a picked country the only selected one by rebuilding the view model's country list.
 */
package coupon.transfer

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.payment.model.CountryCode

class CountrySelectionHandler(private val fragment: CouponTransferFragment) : (CountryCode) -> Unit {
   override fun invoke(countryCode: CountryCode) {

       with (fragment.viewModel) {
           // Every entry is copied with its flag set by matching ids, so any earlier pick is
           // cleared; a null list becomes an empty one.
           _countryList.value =
               countryListState.value?.map {
                   CountryCode(
                       it.id,
                       it.displayCountryCode,
                       it.aliasCode,
                       it.englishName,
                       it.name,
                       it.countryCode,
                       it.id == countryCode.id
                   )
               } ?: emptyList()
       }
    }
}
