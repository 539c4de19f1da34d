/*
 * Selects the cart quantity inside a product card entity's productCartQtyWrapper, through one
 * shared singleton instance.
 */
package app.miredor

private class ProductCardInfoSelector : Function1<ProductCardEntity, Any?> {

    override fun invoke(entity: ProductCardEntity): Any? {
        return entity.productCartQtyWrapper.productCartQty
    }

    companion object {
        val instance = ProductCardInfoSelector()
    }
}
