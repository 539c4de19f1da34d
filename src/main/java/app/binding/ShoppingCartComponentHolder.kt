/*
 * Holds one shared PairContract at top level; it must be assigned before any read.
 */
@file:JvmName("ShoppingCartComponentHolder")

package app.binding

lateinit var shoppingCartComponent: PairContract
