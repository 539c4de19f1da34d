/*
 * Pairs a shipping radio view with its list position, initially zero.
 */
package shipping.radio

class RadioHolder(val view: ShippingRadioView) {
    var position: Int = 0
}
