/*
 * Selects a product card entity's brandName through one shared singleton function instance.
 */
package app.miredor

private class ProductCardFieldSelector : Function1<ProductCardEntity, Any?> {

    override fun invoke(entity: ProductCardEntity): Any? {
        return entity.brandName
    }

    companion object {
        val instance = ProductCardFieldSelector()
    }
}
