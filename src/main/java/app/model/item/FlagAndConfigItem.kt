/*
 * Search list item of view type 8; its data pairs the enabled flag with the config.
 */
package app.model.item

import recommend.ProductInfo

class FlagAndConfigItem : SearchItem<Pair<Boolean, ProductInfo>> {

    var enabled = true
    var config = ProductInfo()

    override fun getViewType(): Int {
        return 8
    }

    override fun getData(): Any? {
        return Pair(enabled, config)
    }
}
