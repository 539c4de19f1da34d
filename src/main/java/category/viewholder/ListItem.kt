/*
 * Adapter rows expose an integer type that picks their view type.
 */
package category.viewholder

interface ListItem<D> {
    val type: Int
}
