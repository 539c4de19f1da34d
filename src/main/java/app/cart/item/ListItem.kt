/*
 * Row contract for the cart list, in which each row reports an integer view type.
 */
package app.cart.item

interface ListItem<T> {

    fun getViewType(): Int

}
