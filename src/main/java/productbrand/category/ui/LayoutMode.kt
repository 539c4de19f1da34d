/*
 * Lists the layout modes a product listing can use.
 */
package productbrand.category.ui

enum class LayoutMode { Grid, Big, List }
