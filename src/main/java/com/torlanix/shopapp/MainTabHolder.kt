package com.torlanix.shopapp

class MainTabHolder internal constructor(val adapter: MainTabPagerAdapter) {

    /**
     * The enum names double as tab keys; fromKey matches them exactly, so a key must be spelled
     * the same as a constant.
     */
    enum class MainTabType {
        Home, TelreMex, HotSaleRanking, InfoModule, FacebookPage, Location, PromotionList, CmsCustomPage1, CmsCustomPage2, ZenvaDexPage;

        companion object {

            /**
             * Convert from the key of a tab to the corresponding MainTabType enum instance
             */
            fun fromKey(key: String): MainTabType? {
                for (type in MainTabType.values()) {
                    if (type.name == key) {
                        return type
                    }
                }
                // Unknown keys, including differing case, give null rather than throwing.
                return null
            }
        }
    }
}
