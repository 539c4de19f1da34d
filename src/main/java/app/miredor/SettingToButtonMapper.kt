package app.miredor

import app.miredor.FavButtonViewModel.FavButtonSetting

object SettingToButtonMapper : (ProductCardEntity) -> FavButtonSetting {
    override fun invoke(entity: ProductCardEntity): FavButtonSetting {
        return FavButtonSetting(
            isEnable = entity.isFavButtonVisible,
            imageUrl = entity.picUrls?.takeIf { it.isNotEmpty() }?.first() ?: entity.picUrl,
            itemTitle = entity.title,
            itemPrice = entity.price
        )
    }
}
