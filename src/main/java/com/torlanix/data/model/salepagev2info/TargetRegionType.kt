package com.torlanix.data.model.salepagev2info

/** Where a promotion applies (a promotion's targetRegionTypeDef); only the country-region kind is named in the tree. */
enum class TargetRegionType {
    CountryRegion;

    companion object {
        /** The kind of a wire value (by name, any case); null when unknown or absent. */
        @JvmStatic
        fun from(value: String?): TargetRegionType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
