/*
 * Sealed wrapper pairing a payload with its RecyclerView view type; CustomerServiceItem always
 * uses 1, while SendMessageItem takes whatever type its caller passes.
 */
package app.shopinfo.customerservice

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.data.model.shopintroduction.CustomerService

@StabilityInferred(parameters = 1)
sealed class ItemWrapper<out T>(val data: T, val viewType: Int) {

    @StabilityInferred(parameters = 0)
    class CustomerServiceItem(val customerService: CustomerService) :
        ItemWrapper<CustomerService>(data = customerService, 1)

    @StabilityInferred(parameters = 1)
    class SendMessageItem(data: Unit, viewType: Int) : ItemWrapper<Unit>(data = data, viewType)
}
