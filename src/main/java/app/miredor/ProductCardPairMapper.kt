/*
 * Maps a product card entity to its imgRatio paired with picture URLs. It uses multiplePicUrls
 * when that list is non-empty, and otherwise a one-element list holding singlePicUrl.
 */
package app.miredor

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

private class ProductCardPairMapper : Function1<ProductCardEntity, Pair<CmsProductCardEdge?, Collection<String>?>> {

    override fun invoke(entity: ProductCardEntity): Pair<CmsProductCardEdge?, Collection<String>?> {
        val picUrls = entity.multiplePicUrls
        // Null and empty lists both fall back.
        return if (picUrls == null || picUrls.isEmpty()) {
            Pair(entity.imgRatio, listOf(entity.singlePicUrl))
        } else {
            Pair(entity.imgRatio, entity.multiplePicUrls)
        }
    }

    companion object {
        val instance = ProductCardPairMapper()
    }
}
