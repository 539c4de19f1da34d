/*
 * Sorts by isSelected in descending order, comparing o2 to o1, so selected locations come before
 * unselected ones.
 */
package deliveryaddress

import selectstore.location.ArrangeableLocationWrapper

internal class AddressComparator : Comparator<ArrangeableLocationWrapper> {
    override fun compare(o1: ArrangeableLocationWrapper, o2: ArrangeableLocationWrapper): Int {
        return compareValues(o2.isSelected, o1.isSelected)
    }
}
