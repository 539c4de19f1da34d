/*
 * Search-list holder for FlagAndConfigItem rows that adds nothing beyond the base holder.
 */
package app.search.holder

import android.view.View
import app.model.item.FlagAndConfigItem

class RecommendProductViewHolder(view: View) :
    BaseSearchViewHolder<FlagAndConfigItem>(
        view
    )
