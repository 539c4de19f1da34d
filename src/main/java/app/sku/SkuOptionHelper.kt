package app.sku

import app.cart2.SkuGroup
import app.cart2.SkuPurchaseInfo
import app.cart2.SkuProperty2
import app.option.OptionItem

/**
 * The SKU choice over a sale page's option levels: a SKU's PropertyNameSet names one option a level, in level
 * order, joined by [SEPARATOR] (the options' codes when the page uses them, [SkuPurchaseInfo.isUseSymbol], else
 * their names); the SKU pictures are named by the first level's option.
 */
object SkuOptionHelper {
    private const val SEPARATOR = ":"

    /**
     * The levels as option groups, nothing chosen. [clearLowerLevels] is the rule the groups are later updated with
     * ([updateOptionGroups]); a fresh group has no choice to clear.
     */
    fun createOptionGroups(groups: List<SkuGroup>, isUseSymbol: Boolean, clearLowerLevels: Boolean): List<ProductSkuOptionGroup> =
        groups.map { group ->
            ProductSkuOptionGroup(
                title = group.title,
                options = group.options.map { option ->
                    OptionItem(id = if (isUseSymbol) option.propertyNameSet else option.name, name = option.name, isSelected = false)
                },
            )
        }

    /**
     * [groups] with [selectedOption] chosen on level [impactedIndex] (the other options of that level unchosen);
     * with [clearLowerLevels] the levels below it lose their choice, as their options may not come with the new one.
     * Options are told apart by id ([isUseSymbol]: their codes) and, without codes, by name.
     */
    fun updateOptionGroups(
        impactedIndex: Int,
        groups: List<ProductSkuOptionGroup>,
        selectedOption: OptionItem,
        isUseSymbol: Boolean,
        clearLowerLevels: Boolean,
    ): List<ProductSkuOptionGroup> {
        if (impactedIndex < 0) return groups
        return groups.mapIndexed { index, group ->
            when {
                index == impactedIndex -> group.copy(options = group.options.map {
                    it.copy(isSelected = if (isUseSymbol) it.id == selectedOption.id else it.name == selectedOption.name)
                })
                index > impactedIndex && clearLowerLevels -> group.copy(options = group.options.map { it.copy(isSelected = false) })
                else -> group
            }
        }
    }

    /**
     * The SKU made of the options chosen on every level; null until each level has a choice. A page without
     * option levels has its one SKU.
     */
    fun findSelectedSku(info: SkuPurchaseInfo, groups: List<ProductSkuOptionGroup>): SkuProperty2? {
        if (groups.isEmpty()) return info.skuList.singleOrNull()
        val chosen = groups.map { group -> group.options.firstOrNull { it.isSelected }?.id ?: return null }
        return info.skuList.firstOrNull { it.propertyNameSet.split(SEPARATOR) == chosen }
    }

    /** The name of the SKU pictures that show [skuPropertyNameSet]: its first level's option ("" for a page without SKUs). */
    fun getImagePropertyName(skuPropertyNameSet: String, hasSku: Boolean): String =
        if (hasSku) skuPropertyNameSet.substringBefore(SEPARATOR) else ""
}
