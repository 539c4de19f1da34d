/*
 * Maps a card entity to a FavButtonSetting, leaving categoryName null. The image is the first of
 * multiplePicUrls, or singlePicUrl when that list is empty.
 */
package app.miredor

import app.miredor.FavButtonViewModel.FavButtonSetting

object SettingToButtonMapper : (ProductCardEntity) -> FavButtonSetting {
    override fun invoke(entity: ProductCardEntity): FavButtonSetting {
        return FavButtonSetting(
            isEnable = entity.isFavButtonVisible,
            imageUrl = entity.multiplePicUrls.takeIf { it.isNotEmpty() }?.first() ?: entity.singlePicUrl,
            itemTitle = entity.title,
            itemPrice = entity.price
        )
    }
}
