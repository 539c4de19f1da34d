/*
 * Empty marker class, used as the value type of the view model's switchStore event.
 */
package deliveryaddress

class DeliveryStability {
}
