/*
 * Adapts a mixed list of search items to RecyclerView rows: history and part-number entries,
 * popular tags, suggestions and a recommend-product carousel. Each item's viewType selects the
 * holder built in onCreateViewHolder. onBindViewHolder then branches on the holder class and casts
 * the item at that position to the matching wrapper, so an item's viewType and its class must
 * agree. Click listeners are copied into holders when the holders are created. SearchDiffCallback
 * compares an old and a new item list by reference for DiffUtil.
 */
package com.torlanix.search

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.search.holder.BaseSearchViewHolder
import app.search.holder.KeywordViewHolder
import app.search.holder.MoreHistoryViewHolder
import app.search.holder.RecommendProductCarouselContent
import app.search.holder.RecommendProductViewHolder
import app.search.holder.SearchHeaderViewHolder
import app.search.holder.SearchHistoryViewHolder
import app.search.holder.SearchRecommendViewHolder
import app.search.holder.SearchSuggestViewHolder
import app.search.holder.SearchTagViewHolder
import app.settings.AppSettingPrefs
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.model.item.HeaderItem as HeaderWrapper
import app.model.item.KeywordItem as HistoryWrapper
import app.model.item.SearchTagItem as HotSuggestWrapper
import app.model.item.HistoryItem as MoreWrapper
import app.model.item.StringItem as PartNumberHistoryWrapper
import app.model.item.StringItemAlt as PartNumberWrapper
import app.model.item.SearchItem
import app.model.item.FlagAndConfigItem as SearchPageRecommendProductWrapper
import app.model.item.HistoryItem2 as SuggestWrapper
import com.torlanix.ui.StackLayout

class SearchResultAdapter : RecyclerView.Adapter<BaseSearchViewHolder<*>>() {
    /**
     * Receives clear-history taps from the header row of type 101, and only when that header is
     * expandable.
     */
    interface HeaderClickListener {
        fun onClearHistory()
    }

    interface ItemClickListener {
        fun onItemClick(item: SearchItem<*>?, position: Int)
        fun onKeywordClick(keyword: String?)
    }

    /**
     * Every adapter callback reads this list by position. It is public and changed directly, so
     * whoever changes it must also notify the adapter, as RecyclerView requires.
     */
    val items: ArrayList<SearchItem<*>> = ArrayList()
    /**
     * Both listeners are read only in onCreateViewHolder, so holders created before a listener is
     * set keep the earlier value, possibly null.
     */
    var itemListener: ItemClickListener? = null
    var headerListener: HeaderClickListener? = null

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the row itself while the parent
     * still supplies the layout params.
     */
    private fun inflateView(parent: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
    }

    override fun onBindViewHolder(holder: BaseSearchViewHolder<*>, position: Int) {
        val vHolder: BaseSearchViewHolder<*> = holder
        // Branches on the holder class, which was chosen from the item's viewType, so each cast
        // below throws ClassCastException when an item's viewType does not match its wrapper
        // class.
        if (vHolder is SearchHeaderViewHolder) {
            val item: HeaderWrapper = items[position] as HeaderWrapper
            val type: Int = item.type
            val title: TextView = vHolder.headerTitle
            val clearHistory: View = vHolder.clearHistoryButton
            when (type) {
                101 -> {
                    // Latest search and clear button
                    title.text = vHolder.itemView.context.getString(
                        StringResources.search_history
                    )
                    // The clear button is shown and wired only for expandable headers. The GONE
                    // branch is needed because holders are recycled and would otherwise keep a
                    // previous row's visible button.
                    if (item.isExpandable) {
                        clearHistory.visibility = View.VISIBLE
                        clearHistory.setOnClickListener {
                            vHolder.listener?.onClearHistory()
                        }
                    } else {
                        clearHistory.visibility = View.GONE
                    }
                }

                102 -> {
                    // Hot suggest text
                    title.text = vHolder.itemView.context.getString(
                        StringResources.popular_keywords
                    )
                    // Hidden here as well, for the same recycling reason.
                    clearHistory.visibility = View.GONE
                }
            }
        } else if (vHolder is KeywordViewHolder) {
            val item: HistoryWrapper = items[position] as HistoryWrapper
            vHolder.item = item
            vHolder.position = position
            vHolder.titleView.text = item.text
        } else if (vHolder is SearchTagViewHolder) {
            val item: HotSuggestWrapper = items[position] as HotSuggestWrapper
            val stackLayout: StackLayout = vHolder.tagView
            // A recycled holder still contains the tag views from its previous bind, so they are
            // removed before new ones are added.
            stackLayout.removeAllViews()

            val context: Context = vHolder.itemView.context
            // One params instance is shared by every tag TextView created in this bind.
            val layoutParams = StackLayout.StackLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Resolved once per bind and applied to every tag.
            val textColor = ColorThemeManager.getInstance().resolveColor(
                ColorRes2.cms_color_black_20,
                ColorKey.keyWordTagTextColor.name,
            )
            fun getTextView(text: String?): TextView {
                val textView = TextView(context)
                textView.text = text
                textView.layoutParams = layoutParams
                textView.background = ContextCompat.getDrawable(
                    context,
                    DrawableIds.search_hot_suggest_tag,
                )
                textView.setTextColor(textColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // The holder itself handles tag taps and receives the tapped TextView as the
                // clicked view.
                textView.setOnClickListener(vHolder)
                // Long keywords stay on one line and are cut with an ellipsis at the end.
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.END
                return textView
            }
            // One tag view is added per keyword, in list order; an empty tags list leaves the
            // layout empty.
            item.tags.forEach {
                stackLayout.addView(
                    getTextView(it),
                )
            }
        } else if (vHolder is MoreHistoryViewHolder) {
            val item: MoreWrapper = items[position] as MoreWrapper
            vHolder.item = item
            vHolder.position = position
            vHolder.updateLabel()
        } else if (vHolder is SearchRecommendViewHolder) {
            val item: PartNumberWrapper = items[position] as PartNumberWrapper
            vHolder.item = item
            vHolder.itemPosition = position
            vHolder.titleView.text = item.text
        } else if (vHolder is SearchHistoryViewHolder) {
            val item: PartNumberHistoryWrapper = items[position] as PartNumberHistoryWrapper
            vHolder.item = item
            vHolder.itemPosition = position
            vHolder.titleView.text = item.text
        } else if (vHolder is SearchSuggestViewHolder) {
            val item: SuggestWrapper = items[position] as SuggestWrapper
            vHolder.item = item
            vHolder.itemPosition = position
            vHolder.titleView.text = item.text
        } else if (vHolder is RecommendProductViewHolder) {
            val item = items[position] as SearchPageRecommendProductWrapper
            val composeView: ComposeView = vHolder.itemView.findViewById(ViewIds.compose_container)
            // DisposeOnViewTreeLifecycleDestroyed needs a lifecycle owner in the view tree. When
            // none is found, the ComposeView keeps its current strategy.
            if (vHolder.itemView.findViewTreeLifecycleOwner() != null) {
                composeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
            }
            composeView.apply {
                when {
                    (!item.enabled && item.config.products.isEmpty()) -> {
                        // clear padding and hide the item
                        vHolder.itemView.apply {
                            setPadding(0, 0, 0, 0)
                            visibility = View.GONE
                        }
                    }
                    else -> {
                        // setContent replaces any earlier composition in this ComposeView, so a
                        // rebound holder shows only the current item's carousel.
                        setContent {
                            // The constructor call returns a composable function, which the
                            // trailing () invokes inside the composition.
                            RecommendProductCarouselContent(
                                item,
                            )()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSearchViewHolder<*> {
        // Maps each viewType to a layout and holder; these numbers must match the viewType values
        // the item wrappers report.
        when (viewType) {
            0 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_header)
                return SearchHeaderViewHolder(view).apply {
                    // The header listener is assigned only when one is set; otherwise the holder
                    // keeps its own value.
                    this@SearchResultAdapter.headerListener?.let {
                        this.listener = it
                    }
                }
            }

            1 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_history)
                return KeywordViewHolder(view).apply {
                    titleView = view.findViewById(ViewIds.search_history_title)
                    listener = this@SearchResultAdapter.itemListener
                    // The holder itself handles taps on the whole row.
                    view.setOnClickListener(this)
                }
            }

            2 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_hotsuggest)
                return SearchTagViewHolder(view).apply {
                    tagView = view.findViewById(ViewIds.search_hotsuggest_layout)
                    // No row-level click listener is set; taps come from the individual tag views
                    // wired in onBindViewHolder.
                    listener = this@SearchResultAdapter.itemListener
                }
            }

            3 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_more)
                return MoreHistoryViewHolder(view).apply {
                    moreButton = view.findViewById(ViewIds.search_more_title)
                    listener = this@SearchResultAdapter.itemListener
                    view.setOnClickListener(this)
                }
            }

            8 -> {
                val view: View = inflateView(parent, LayoutIds.search_recommend_products_item)
                // This holder gets no listener; onBindViewHolder sets its content entirely.
                return RecommendProductViewHolder(view)
            }

            // Types 6 and 7 look up the same view ids in different layouts. Their wording uses the
            // part-number field definition, read from settings at creation time, so a changed
            // setting reaches only holders created afterwards.
            6 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_part_number)
                return SearchRecommendViewHolder(view).apply {
                    titleView = view.findViewById(ViewIds.search_part_number)
                    val wordingTextView: TextView = view.findViewById(ViewIds.search_part_number_wording)
                    wordingTextView.text = view.resources.getString(
                        StringResources.search_by_part_number,
                        AppSettingPrefs(view.context).partNumberFieldDefinition,
                    )
                    listener = this@SearchResultAdapter.itemListener
                    view.setOnClickListener(this)
                }
            }

            7 -> {
                val view: View = inflateView(parent, LayoutIds.search_viewholder_part_number_history)
                return SearchHistoryViewHolder(view).apply {
                    titleView = view.findViewById(ViewIds.search_part_number)
                    val wordingTextView: TextView = view.findViewById(ViewIds.search_part_number_wording)
                    wordingTextView.text = view.resources.getString(
                        StringResources.search_by_part_number,
                        AppSettingPrefs(view.context).partNumberFieldDefinition,
                    )
                    listener = this@SearchResultAdapter.itemListener
                    view.setOnClickListener(this)
                }
            }

            else -> {
                // Any viewType not listed above, including unknown values, falls back to the
                // suggestion row, which receives the listener through its constructor.
                val view: View = inflateView(parent, LayoutIds.search_viewholder_suggest)
                return SearchSuggestViewHolder(view, itemListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the wrapper's own viewType, which onCreateViewHolder maps to a holder.
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The constructor takes the new list first and the old list second, the reverse of the order
     * the size methods suggest.
     */
    class SearchDiffCallback(
        private val mNew: List<SearchItem<*>>,
        private val mOld: List<SearchItem<*>>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOld.size
        }

        override fun getNewListSize(): Int {
            return mNew.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses reference equality, so a rebuilt wrapper with equal fields counts as a
            // different item, and DiffUtil removes it and inserts the new one.
            return mOld[oldItemPosition] === mNew[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Compares the data by reference, so equal but distinct data objects are reported as
            // changed.
            return mOld[oldItemPosition].data === mNew[newItemPosition].data
        }
    }
}
