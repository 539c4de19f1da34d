/*
 * Wraps a BackInStockDataSource and adds no members of its own.
 */
package backinstock.productcard

class BackInStockRepository(private val dataSource: BackInStockDataSource)
