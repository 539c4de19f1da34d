/*
 * Supplies the rows of a sidebar menu to a RecyclerView, turning a flat list of NavMenuItem
 * objects into section headers, category rows at three depths, plain navigation rows, badges, and
 * language and currency switch rows. getItemViewType maps each item's class to a numeric view
 * type, onCreateViewHolder maps that number to a layout and a holder class, and onBindViewHolder
 * asks the holder to fill itself for a position and marks the one selected row. Each holder keeps
 * the list, callbacks and expanded-position list it was given at creation and reads them again on
 * every bind. Selection state lives in the companion's selectedPosition, which every adapter
 * instance shares.
 */
package app.sidebar

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import content.ContentType
import app.coupon3.CouponExpandClickListener
import app.coupon3.CouponMenuClickListener
import app.locale.CurrencyUtils
import app.navitem.ArticleItem
import app.navitem.CategoryItem
import app.navitem.ChildItem
import app.navitem.CouponItem
import app.navitem.EmptyCategoryItem
import app.navitem.ExpandableItem
import app.navitem.FanPageItem
import app.navitem.FrequentlyUsedItem
import app.navitem.LanguageItem
import app.navitem.NavMenuItem
import app.navitem.NormalItem
import app.navitem.OnlineCrmItem
import app.navitem.PromotionItem
import app.navitem.SectionItem
import app.navitem.SectionTitleItem
import app.navitem.SimpleItem
import app.navitem.SubCategoryItem
import app.navitem.SwitchItem
import app.navitem.TitleItem
import app.navitem.TopCategoryItem
import app.navigation.NavItemClickListener
import app.resource.AppContextHolder
import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings2.LocaleCurrencySettings
import app.theme.ColorKey
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.ui.ViewStyleUtils
import app.wallet.WalletEventListener
import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import brivanor.barcode.ActionClickListener
import brivanor.barcode.FragmentClickListener
import promotion.type.PromotionType

/**
 * Holder classes are nested here; subclasses of BaseItemViewHolder first run the base setup
 * (views, colours, a default click listener) and then replace or add to it in their own init
 * blocks.
 */
class SidebarAdapter : BaseMenuAdapter<NavMenuItem>() {
    /**
     * Read as the source of rows; null counts as an empty list. Holders receive this list object
     * when they are created, so binding reads from that object: replacing this field with a new
     * list does not reach holders that already exist.
     */
    @JvmField
    var items: List<NavMenuItem>? = null

    /**
     * Passed by reference to category and expandable holders at creation, so, as with items, a
     * holder keeps whichever list object was here when it was built.
     */
    var expandedPositions: List<Int> = arrayListOf()
    /**
     * Captured by category and expandable holders when they are created; setting it later only
     * reaches holders created afterwards.
     */
    var itemCallback: ItemCallback? = null
    /**
     * Handed to nearly every holder at creation; like the other callbacks it must be set before
     * the rows are first created to reach them.
     */
    var navigationCallback: NavigationCallback? = null
    /**
     * Only the frequently used row receives this, and it is wired once when that holder is
     * created.
     */
    var walletClickListener: WalletEventListener? = null

    /**
     * RecyclerView asks for view types and holders only while this is above zero, which is what
     * lets the other overrides use items with !!.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Branches are tried top to bottom and the first match wins, so an object matching several
     * `is` checks gets the earliest type listed. The numbers are only keys shared with
     * onCreateViewHolder; the two methods must be changed together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items!![position]
        return when {
            // A section with a null or empty title gets type 20 (header layout without a title),
            // any other title gets type 2; for example an empty string selects 20.
            item is SectionItem -> {
                if (item.sideBarTitle == null || item.sideBarTitle.isEmpty()) {
                    20
                } else {
                    2
                }
            }

            item is NormalItem -> {
                1
            }

            item is ArticleItem -> {
                13
            }

            item is OnlineCrmItem -> {
                3
            }

            item is SubCategoryItem -> {
                9
            }

            item is CouponItem -> {
                10
            }

            item is SideBarActivity -> {
                11
            }

            item is ExpandableItem -> {
                12
            }

            item is SimpleItem -> {
                14
            }

            item is ChildItem -> {
                26
            }

            item is SectionTitleItem -> {
                16
            }

            item is EmptyCategoryItem -> {
                24
            }

            item is PromotionItem -> {
                17
            }

            item is TopCategoryItem -> {
                18
            }

            item is CategoryItem -> {
                19
            }

            item is TitleItem -> {
                25
            }

            item is FanPageItem -> {
                21
            }

            // 6430 is simply the key onCreateViewHolder uses for the frequently used layout.
            item is FrequentlyUsedItem -> {
                6430
            }

            item is SwitchItem -> {
                22
            }

            item is LanguageItem -> {
                23
            }

            else -> {
                // Items matching no branch, and NormalItem's type 1, have no case of their own in
                // onCreateViewHolder and end up in its else branch as a BaseItemViewHolder.
                8
            }
        }
    }

    /**
     * Every holder this adapter creates extends BaseMenuAdapter.MenuViewHolder, and onItemClick is
     * the holder's binding step: it fills the row for this position before the selection state is
     * applied.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseMenuAdapter.MenuViewHolder).onItemClick(position)
        // Only the row whose position equals the shared selectedPosition is selected and expanded;
        // with the default of -1 no row matches. For BaseItemViewHolder and its subclasses,
        // setExpanded(true) underlines the title.
        if (selectedPosition == position) {
            holder.itemView.isSelected = true
            holder.setExpanded(true)
        } else {
            holder.itemView.isSelected = false
            holder.setExpanded(false)
        }
        // A new touch listener is built on every bind so it carries the current position and
        // holder, replacing the one from the holder's previous binding.
        holder.itemView.setOnTouchListener(
            CategoryTouchListener(
                this,
                position,
                holder
            )
        )
    }

    /**
     * Each branch inflates with attachToRoot false so RecyclerView can attach the view itself; the
     * parent is still passed so the layout gets layout params from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_section_header,
                    parent,
                    false
                )

                // The final argument tells the holder whether to write the title; type 2 always
                // carries a non-empty title.
                SectionHeaderViewHolder(
                    inflate,
                    items!!,
                    true
                )
            }

            20 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_section_no_content,
                    parent,
                    false
                )

                // Type 20 rows reach here only when the section title is null or empty, so the
                // holder is told not to write a title.
                SectionHeaderViewHolder(
                    inflate,
                    items!!,
                    false
                )
            }

            3 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                // Only OnlineCrmItem (type 3) uses NormalItemViewHolder, whose row hides itself
                // unless a stored code is present.
                NormalItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            // CouponItem (10) and TopCategoryItem (18) share the level-1 category holder; the last
            // argument is true only for CouponItem, and type 18 later allows two title lines.
            10, 18 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                CategoryItemViewHolder(
                    inflate,
                    items!!,
                    expandedPositions,
                    itemCallback,
                    navigationCallback,
                    1,
                    viewType == 10
                )
            }

            // SubCategoryItem (9) and CategoryItem (19) share the level-2 child layout; only
            // SubCategoryItem passes true as the expanded flag.
            9, 19 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_categorylist_child_item,
                    parent,
                    false
                )

                CategoryItemViewHolder(
                    inflate,
                    items!!,
                    expandedPositions,
                    itemCallback,
                    navigationCallback,
                    2,
                    viewType == 9
                )
            }

            // TitleItem rows are the third, deepest category level and always pass false as the
            // expanded flag.
            25 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_categorylist_grandchild_item,
                    parent,
                    false
                )

                CategoryItemViewHolder(
                    inflate,
                    items!!,
                    expandedPositions,
                    itemCallback,
                    navigationCallback,
                    3,
                    false
                )
            }

            // Type 11 is the SideBarActivity type, which gets the expandable holder with arrow
            // icons and the shared expanded-position list.
            11 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                ExpandableItemViewHolder(
                    inflate,
                    items!!,
                    expandedPositions,
                    itemCallback,
                    navigationCallback
                )
            }

            // Type 12, the ExpandableItem type, uses the plain base holder without expand
            // handling.
            12 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                BaseItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            13 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                ArticleItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            14 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                SimpleItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            26 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                ChildItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            16 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_section_header,
                    parent,
                    false
                )

                SectionTitleViewHolder(
                    inflate,
                    items!!
                )
            }

            24 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_category_empty,
                    parent,
                    false
                )

                EmptyCategoryViewHolder(
                    inflate,
                    items!!
                )
            }

            17 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                PromotionItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            21 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )
                // Only fan page rows get an accessibility description, set once at creation
                // because it never depends on the bound item.
                inflate.contentDescription = AppContextHolder.context
                    .getString(StringIds.content_des_sidebar_fan_page)

                BaseItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            // The frequently used row has its own layout and needs only the wallet listener, not
            // the navigation callback.
            6430 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.custom_ui_side_bar_frequently_used,
                    parent,
                    false
                )

                FrequentlyUsedViewHolder(
                    inflate,
                    items!!,
                    walletClickListener
                )
            }

            // SwitchItem (22) uses the language holder.
            22 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_switch_lang_item,
                    parent,
                    false
                )

                LanguageViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            // LanguageItem (23) uses the currency switch layout and holder.
            23 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_switch_currency_item,
                    parent,
                    false
                )

                CurrencyViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }

            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.sidebar_normal_item,
                    parent,
                    false
                )

                // Fallback for type 1 (NormalItem), type 8 and any number without its own case.
                BaseItemViewHolder(
                    inflate,
                    items!!,
                    navigationCallback
                )
            }
        }
    }

    /**
     * Holder for SectionTitleItem rows: binding only copies the title, and its border background
     * is built once in init.
     */
    class SectionTitleViewHolder(view: View, items: List<NavMenuItem>) :
        BaseMenuAdapter.MenuViewHolder(view) {
        var items: List<NavMenuItem>
        var titleView: TextView

        override fun onItemClick(position: Int) {
            if (items[position] is SectionTitleItem) {
                val sectionTitleItem = items[position] as SectionTitleItem
                titleView.text = sectionTitleItem.sideBarTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }

        init {
            titleView = view.findViewById(ViewIds.sidebar_section_header_title)
            this.items = items
            // background with a border drawn only at the bottom
            val displayMetrics: DisplayMetrics =
                AppContextHolder.context.resources.displayMetrics
            // Fill layer: the item background colour is resolved against the view's theme and then
            // passed through ColorThemeManager.
            val bgColorDrawable = GradientDrawable().apply {
                setColor(
                    ColorThemeManager.getInstance().getRegularWhiteColor(
                        view.context.resources.getColor(
                            ColorResources.sidebar_item_background,
                            view.context.theme
                        )
                    )
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            // Border layer with only a 1 dp stroke in a fixed grey and no fill, so the layer
            // beneath shows through.
            val boarderDrawable = GradientDrawable().apply {
                setStroke(
                    DimensionUtils.dpToPx(
                        /* dp */1f,
                        displayMetrics
                    ), Color.parseColor("#e5e5e5")
                )
            }

            // Layers draw in array order, so the stroke layer (index 1) is drawn over the fill.
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(bgColorDrawable, boarderDrawable))

            // Insets apply to layer 1 only: 0 at the top and -3 dp on the left, right and bottom,
            // so those three sides of its bounds extend 3 dp past the view while its top side
            // stays on the view's top edge.
            layerDrawable.setLayerInset(
                1,
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics),
                0,
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics),
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics)
            )
            view.background = layerDrawable
        }
    }

    /**
     * Placeholder row for an empty category; binding writes the title only when the item really is
     * an EmptyCategoryItem, otherwise the previous text stays.
     */
    class EmptyCategoryViewHolder(view: View, items: List<NavMenuItem>) : BaseMenuAdapter.MenuViewHolder(view) {
        var titleView: TextView
        var items: List<NavMenuItem>
        override fun onItemClick(position: Int) {
            if (items[position] is EmptyCategoryItem) {
                titleView.text = items[position].sideBarTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }

        init {
            this.items = items
            titleView = view.findViewById(ViewIds.sidebar_category_empty_title)
        }
    }

    /**
     * Promotion row that binds itself without calling the base onItemClick, so the base badge and
     * selected-bar logic do not run here. Its init runs after the base init, so the click listener
     * it sets replaces NavItemClickListener.
     */
    class PromotionItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        lateinit var selectedBarView2: TextView
        lateinit var items9: List<NavMenuItem>
        @JvmField
        var position6 = 0
        @JvmField
        var navigationCallback: NavigationCallback? = null

        /**
         * Title, selected bar, icon, arrow and badge are all set on every bind because holders are
         * reused across positions.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items9[position].sideBarTitle
            val color = itemView.context.resources.getColor(
                ColorRes2.cms_color_black,
                itemView.context.theme
            )
            val color1 = itemView.context.resources.getColor(
                ColorRes2.transparent,
                itemView.context.theme
            )
            // Selected bar turns black in the selected state and is transparent otherwise, whether
            // or not the item has children.
            ViewStyleUtils.setSelectableBackground(color, selectedBarView2, color1)
            // A drawable id of 0 means no icon; the icon is hidden with GONE so the title can take
            // its space, and shown again for items that have one.
            if (items9[position].drawable != 0) {
                iconView.setImageResource((items9[position]).drawable)

                iconView.setIconColors(
                    StaticThemeColors.getBorderStyleColor(),
                    Color.parseColor("#BBBBBB")
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // set arrowView
            if (items9[position].nextList != null && items9[position].nextList.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            // The position is recorded last so click listeners that read position6 see the row
            // that was just bound.
            val item = items9[position]
            setBadge(item, position)
            position6 = position
        }

        /**
         * A null badge hides the badge view; any non-null text, numeric or not, is shown as it is.
         */
        private fun setBadge(item: NavMenuItem, position: Int) {
            val sideBadgeString = item.badge
            if (sideBadgeString != null) {
                badgeView.text = item.badge
                badgeView.visibility = View.VISIBLE
                if (item is PromotionItem) {
                    // Only PromotionItem badges become clickable, with a listener built for this
                    // holder, item and position.
                    badgeView.setOnClickListener(
                        SideBarLinkClickListener(
                            this,
                            item,
                            position
                        )
                    )
                }
                val displayMetrics: DisplayMetrics =
                    AppContextHolder.context.resources.displayMetrics
                // A new shape is created per bind so badges on different rows never share one
                // drawable.
                val shape = GradientDrawable()
                shape.setColor(
                    ColorThemeManager.getInstance().getRegularRedAlpha8Color(
                        Color.parseColor("#FF5353")
                    )
                )
                // 10 dp corner radius, converted to pixels by DimensionUtils for the current
                // display density.
                shape.setCornerRadius(
                    DimensionUtils.dpToPx(
                        10f,
                        displayMetrics
                    )
                        .toFloat()
                )
                // Intrinsic size of 32 by 19 dp, both converted to pixels with the same display
                // metrics.
                shape.setSize(
                    DimensionUtils.dpToPx(
                        32f,
                        displayMetrics
                    ), DimensionUtils.dpToPx(
                        19f, displayMetrics
                    )
                )
                badgeView.background = shape

                // 動態改變適用調色盤變數的badge text color
                ViewStyleUtils.setSelectableTextColor(
                    badgeView,
                    ColorThemeManager.getInstance().getRegularWhiteColor(
                        StaticThemeColors.getSideBadgeFontColor()
                    ),
                    ColorThemeManager.getInstance().getRegularWhiteColor(
                        StaticThemeColors.getSideBadgeFontColor()
                    )
                )
                // 動態改變適用調色盤變數的底色
                ViewStyleUtils.setSelectableBackground(
                    ColorThemeManager.getInstance().getBlackAlpha20Color(
                        StaticThemeColors.getBorderStyleColor()
                    ), badgeView, ColorThemeManager.getInstance().getBlackAlpha20Color(
                        StaticThemeColors.getBorderStyleColor()
                    )
                )
            } else {
                badgeView.visibility = View.GONE
            }
        }

        /**
         * Overridden so positions reported by the base class land in position6 rather than the
         * base boundPosition.
         */
        override fun setPosition(position: Int) {
            position6 = position
        }

        /**
         * Runs after BaseItemViewHolder's init, so titleView and the other base views already
         * exist when they are used here.
         */
        init {
            items9 = items
            this.navigationCallback = navigationCallback
            selectedBarView2 = view.findViewById(ViewIds.sidebar_item_selected_bar)
            titleView.setSingleLine()
            // Replaces the listener installed by the base init; only the last listener set on a
            // view is active.
            view.setOnClickListener(SideBarTopClickListener(this, view))
        }
    }

    /**
     * Simple row that binds only title, icon and arrow; it never touches the badge, so a badge
     * keeps whatever state the layout or base init gave it.
     */
    class SimpleItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        @JvmField
        var position3 = 0
        lateinit var items5: List<NavMenuItem>

        /**
         * Does not call the base onItemClick, so the position is recorded directly in position3 at
         * the end instead of through setPosition.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items5[position].sideBarTitle
            if (items5[position].drawable != 0) {
                iconView.setImageResource((items5[position]).drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // set subbtn more icon
            if (items5[position].nextList != null && items5[position].nextList.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            position3 = position
        }

        override fun setPosition(position: Int) {
            position3 = position
        }

        init {
            items5 = items
            titleView.setSingleLine()
            // Set after the base init, so this listener replaces NavItemClickListener for simple
            // rows.
            view.setOnClickListener(SideBarCategoryClickListener(this, navigationCallback, view))
        }
    }

    /**
     * Child row whose binding matches SimpleItemViewHolder's; the two differ only in the click
     * listener and in which field keeps the position.
     */
    class ChildItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        @JvmField
        var position4 = 0
        lateinit var items6: List<NavMenuItem>

        /**
         * Title, icon and arrow are reset on each bind so a reused holder shows nothing left over
         * from its previous item.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items6[position].sideBarTitle
            if (items6[position].drawable != 0) {
                iconView.setImageResource((items6[position]).drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // set subbtn more icon
            if (items6[position].nextList != null && items6[position].nextList.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            position4 = position
        }

        override fun setPosition(position: Int) {
            position4 = position
        }

        init {
            items6 = items
            titleView.setSingleLine()
            // Replaces the base listener with one that handles taps on child rows.
            view.setOnClickListener(SideBarSubClickListener(this, navigationCallback, view))
        }
    }

    /**
     * Language switch row: the left label comes from the item and the right label shows the
     * current display language read from the locale settings.
     */
    class LanguageViewHolder(
        view: View,
        var items: List<NavMenuItem>,
        var navigationCallback: NavigationCallback?
    ) :
        BaseMenuAdapter.MenuViewHolder(view) {
        var boundPosition = 0

        lateinit var titleView: TextView
        var langView: TextView
        var rootView: View

        /**
         * The stored position is updated first because the listener attached at the end of this
         * method reads it through the holder.
         */
        override fun onItemClick(position: Int) {
            this.boundPosition = position
            // Looked up on every bind instead of once in init; setExpanded never touches it, so it
            // does not need to exist before the first bind.
            titleView = rootView.findViewById(ViewIds.sidebar_item_selected_lang)
            langView.text = items[this.boundPosition].sideBarTitle
            titleView.text = CurrencyUtils.getDisplayLanguage(LocaleCurrencySettings(rootView.context))
            // A new listener is attached on each bind, replacing the one from the previous
            // binding.
            rootView.setOnClickListener(ActionClickListener(this, 2))
        }

        /**
         * Underlines the language label, not the value view, when this row is the selected one.
         */
        override fun setExpanded(isExpanded: Boolean) {
            setUnderline(langView, isExpanded)
        }

        /**
         * Colours are fixed once here: a black selected bar over a fully transparent normal state,
         * and themed text colours for the label and icon.
         */
        init {
            rootView = view
            langView = view.findViewById(ViewIds.sidebar_item_title)
            val selectedBarView: TextView = view.findViewById(ViewIds.sidebar_item_selected_bar)
            val iconView: IconTextView = view.findViewById(ViewIds.sidebar_item_icon)
            // #00000000 is fully transparent black, passed through ColorThemeManager as the bar's
            // normal colour.
            ViewStyleUtils.setSelectableBackground(
                view.context.resources.getColor(ColorRes2.cms_color_black, view.context.theme),
                selectedBarView,
                ColorThemeManager.getInstance().getRegularWhiteColor(Color.parseColor("#00000000"))
            )
            ViewStyleUtils.setSelectableTextColor(
                langView,
                ColorThemeManager.getInstance()
                    .getFontColor(view.context.resources.getColor(ColorRes2.font_side_menu)),
                ColorThemeManager.getInstance().getFontColor(Color.parseColor("#333333"))
            )
            ViewStyleUtils.setSelectableTextColor(
                iconView,
                ColorThemeManager.getInstance()
                    .getFontColor(view.context.resources.getColor(ColorRes2.font_side_menu)),
                ColorThemeManager.getInstance().getFontColor(Color.parseColor("#333333"))
            )
            val colorThemeManager = ColorThemeManager.getInstance()
            val selectedColor =
                view.context.resources.getColor(ColorResources.sidebar_item_selected_background)
            // Row background uses the palette colour for regularColor, computed from the
            // selected-background resource, in the selected state and the themed item background
            // otherwise.
            ViewStyleUtils.setSelectableBackground(
                colorThemeManager.getPaletteColor(
                    selectedColor,
                    ColorRes2.cms_color_black_945,
                    ColorKey.regularColor.name
                ),
                view,
                ColorThemeManager.getInstance().getRegularWhiteColor(
                    view.context.resources.getColor(ColorResources.sidebar_item_background)
                )
            )
        }
    }

    /**
     * Currency switch row: the left label comes from the item and the right label combines the
     * settings' currency value with its display name.
     */
    class CurrencyViewHolder(
        view: View,
        var items: List<NavMenuItem>,
        var navigationCallback: NavigationCallback?
    ) :
        BaseMenuAdapter.MenuViewHolder(view) {
        var boundPosition = 0

        var titleView: TextView
        var rootView: View

        /**
         * Settings are read again on every bind, so a currency change shows up the next time the
         * row is bound.
         */
        override fun onItemClick(position: Int) {
            this.boundPosition = position
            val currencyView: TextView =
                rootView.findViewById(ViewIds.sidebar_item_selected_currency)
            titleView.text = items[this.boundPosition].sideBarTitle
            val localeCurrencySettings =
                LocaleCurrencySettings(rootView.context)
            // Two values joined by one space; for example values A and B become "A B".
            currencyView.text = String.format(
                "%s %s",
                localeCurrencySettings.switchCurrency2,
                CurrencyUtils.getCurrencyName(localeCurrencySettings)
            )
            // A new listener built on every bind; it holds this holder and the number 3.
            rootView.setOnClickListener(FragmentClickListener(this, 3))
        }

        override fun setExpanded(isExpanded: Boolean) {
            setUnderline(titleView, isExpanded)
        }

        /**
         * Same colour setup as LanguageViewHolder, applied to titleView instead of a separate
         * label.
         */
        init {
            rootView = view
            titleView = view.findViewById(ViewIds.sidebar_item_title)
            val selectedBarView: TextView = view.findViewById(ViewIds.sidebar_item_selected_bar)
            val iconView: IconTextView = view.findViewById(ViewIds.sidebar_item_icon)
            ViewStyleUtils.setSelectableBackground(
                view.context.resources.getColor(ColorRes2.cms_color_black, view.context.theme),
                selectedBarView,
                ColorThemeManager.getInstance().getRegularWhiteColor(Color.parseColor("#00000000"))
            )
            ViewStyleUtils.setSelectableTextColor(
                titleView,
                ColorThemeManager.getInstance()
                    .getFontColor(view.context.resources.getColor(ColorRes2.font_side_menu)),
                ColorThemeManager.getInstance().getFontColor(Color.parseColor("#333333"))
            )
            ViewStyleUtils.setSelectableTextColor(
                iconView,
                ColorThemeManager.getInstance()
                    .getFontColor(view.context.resources.getColor(ColorRes2.font_side_menu)),
                ColorThemeManager.getInstance().getFontColor(Color.parseColor("#333333"))
            )
            val colorThemeManager = ColorThemeManager.getInstance()
            val selectedColor =
                view.context.resources.getColor(ColorResources.sidebar_item_selected_background)
            ViewStyleUtils.setSelectableBackground(
                colorThemeManager.getPaletteColor(
                    selectedColor,
                    ColorRes2.cms_color_black_945,
                    ColorKey.regularColor.name
                ),
                view,
                ColorThemeManager.getInstance().getRegularWhiteColor(
                    view.context.resources.getColor(ColorResources.sidebar_item_background)
                )
            )
        }
    }

    /**
     * Frequently used row whose content is managed by FrequentlyUsedView itself; the holder only
     * wires the wallet listener into it.
     */
    class FrequentlyUsedViewHolder(
        view: View,
        val items: List<NavMenuItem>,
        walletEventListener: WalletEventListener?
    ) : BaseMenuAdapter.MenuViewHolder(view) {
        /**
         * Nothing depends on position, so binding and selection are no-ops for this row.
         */
        override fun onItemClick(position: Int) {
        }

        override fun setExpanded(isExpanded: Boolean) {
        }

        /**
         * The wallet listener is passed in once; a listener assigned to the adapter later does not
         * reach an existing holder.
         */
        init {
            val frequentlyUsedView =
                view.findViewById<FrequentlyUsedView>(ViewIds.sidebar_frequently_used_item)
            frequentlyUsedView.setOnWalletItemClick(walletEventListener)
        }
    }

    /**
     * Base row holder: finds the common views, applies theme colours once, and binds title, icon,
     * arrow, selected bar and badge for a position. Subclasses override onItemClick and
     * setPosition and may replace the click listener set at the end of init.
     */
    open class BaseItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseMenuAdapter.MenuViewHolder(view) {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        /**
         * Updated only through setPosition; subclasses that override setPosition keep the position
         * in their own field instead.
         */
        var boundPosition = 0
        val items: List<NavMenuItem>
        val iconView: SidebarIconBadgeView
        val selectedBarView: TextView
        val titleView: TextView
        val arrowView: ImageView
        val badgeView: TextView
        /**
         * Reads the list given at creation each time, so the position must be valid for that list
         * object.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items[position].sideBarTitle
            // A drawable id of 0 means the item has no icon, so the icon view is removed from
            // layout with GONE.
            if (items[position].drawable != 0) {
                iconView.setImageResource((items[position]).drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // set arrowView && underLine
            if (items[position].nextList != null && items[position].nextList.size > 0) {
                // Rows with children show an arrow and keep the selected bar transparent in both
                // states; rows without children show a black bar when selected.
                arrowView.visibility = View.VISIBLE
                ViewStyleUtils.setSelectableBackground(
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    ),
                    selectedBarView,
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    )
                )
            } else {
                arrowView.visibility = View.GONE
                ViewStyleUtils.setSelectableBackground(
                    itemView.context.resources.getColor(
                        ColorRes2.cms_color_black,
                        itemView.context.theme
                    ),
                    selectedBarView,
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    )
                )
            }

            // set badge
            val sideBadgeString = items[position].badge
            // A null badge hides the badge view entirely.
            if (sideBadgeString != null) {
                var isNumber = true
                // Parsing decides between a count and a label; the parsed value is used only for
                // its sign. A value too large for Int, such as "99999999999", throws here and is
                // then shown as a label.
                try {
                    items[position].badge.toInt()
                } catch (e: NumberFormatException) {
                    isNumber = false
                    Log.e("NormalViewHolder", "isNumber failed" + e.toString(), e)
                }
                // Counts show only above zero: "3" is shown, while "0" or "-2" hides the badge.
                if (isNumber) {
                    if (items[position].badge.toInt() > 0) {
                        badgeView.text = items[position].badge
                        badgeView.visibility = View.VISIBLE
                        if (items[position].badge == "N") {
                            ViewStyleUtils.styleNewBadge(badgeView)
                            val sideBadgeFontColor =
                                ColorThemeManager.getInstance().getMainThemeColorOrDefault(
                                    StaticThemeColors.getSideBadgeFontColor(),
                                    ColorRes2.default_main_theme_color
                                )
                            val colorThemeManager = ColorThemeManager.getInstance()
                            val badgeColor = StaticThemeColors.getSideBadgeFontColor()
                            ViewStyleUtils.setSelectableTextColor(
                                badgeView,
                                sideBadgeFontColor,
                                colorThemeManager.getPaletteColor(
                                    badgeColor,
                                    ColorRes2.cms_color_regularRed_alpha_60,
                                    ColorKey.regularColor.name
                                )
                            )
                        }
                    } else {
                        badgeView.visibility = View.GONE
                    }
                } else {
                    // Any text that is not an Int is shown as it is, for example "Hot"; the exact
                    // text "N" also gets the new-badge style and white-themed text colours.
                    badgeView.text = items[position].badge
                    badgeView.visibility = View.VISIBLE
                    if (items[position].badge == "N") {
                        ViewStyleUtils.styleNewBadge(badgeView)
                        ViewStyleUtils.setSelectableTextColor(
                            badgeView,
                            ColorThemeManager.getInstance().getRegularWhiteColor(
                                StaticThemeColors.getSideBadgeFontColor()
                            ),
                            ColorThemeManager.getInstance().getRegularWhiteColor(
                                StaticThemeColors.getSideBadgeFontColor()
                            )
                        )
                    }
                }
            } else {
                badgeView.visibility = View.GONE
            }
            // Called through the overridable method so each subclass records the position in its
            // own field.
            setPosition(position)
        }

        /**
         * Final so every subclass underlines its title in the same way when onBindViewHolder marks
         * the row selected.
         */
        final override fun setExpanded(isExpanded: Boolean) {
            setUnderline(titleView, isExpanded)
        }

        /**
         * Subclasses override this to store the position in their own field, which their click
         * listeners read.
         */
        open fun setPosition(position: Int) {
            this.boundPosition = position
        }

        /**
         * Runs before any subclass init, so subclasses can use the views found here but may then
         * replace the listener set at its end.
         */
        init {
            this.items = items
            iconView =
                view.findViewById(ViewIds.sidebar_item_icon)
            titleView =
                view.findViewById(ViewIds.sidebar_item_title)
            selectedBarView =
                view.findViewById(ViewIds.sidebar_item_selected_bar)

            // 動態改變適用調色盤變數的文字顏色
            ViewStyleUtils.setSelectableTextColor(
                titleView,
                ColorThemeManager.getInstance().getFontColor(
                    view.context.resources.getColor(
                        ColorRes2.font_side_menu,
                        view.context.theme
                    )
                ),
                ColorThemeManager.getInstance().getFontColor(Color.parseColor("#333333"))
            )

            arrowView = view.findViewById(ViewIds.sidebar_item_arrow)
            badgeView = view.findViewById(ViewIds.sidebar_item_badge)
            // The badge is styled once at creation; binding only changes text, visibility and, for
            // "N", the style.
            ViewStyleUtils.styleBadge(badgeView)

            val colorThemeManager = ColorThemeManager.getInstance()
            val sideBadgeFontColor = StaticThemeColors.getSideBadgeFontColor()
            // Text colour from the palette key generalTagTextColor, computed from the static
            // side-badge font colour.
            badgeView.setTextColor(
                colorThemeManager.getPaletteColor(
                    sideBadgeFontColor,
                    ColorRes2.cms_color_regularRed_alpha_60,
                    ColorKey.generalTagTextColor.name
                )
            )
            // Row background uses the selected-background resource when selected and the themed
            // item background otherwise.
            ViewStyleUtils.setSelectableBackground(
                view.context.resources.getColor(
                    ColorResources.sidebar_item_selected_background,
                    view.context.theme
                ),
                view,
                ColorThemeManager.getInstance().getRegularWhiteColor(
                    view.context.resources.getColor(
                        ColorResources.sidebar_item_background,
                        view.context.theme
                    )
                )
            )
            titleView.setSingleLine()
            // Default listener for rows that keep the base behaviour; it receives this holder, 1,
            // the callback and the view.
            view.setOnClickListener(NavItemClickListener(this, 1, navigationCallback, view))
        }
    }

    /**
     * Row for OnlineCrmItem that is shown only while a non-empty code is stored in shared
     * preferences and otherwise collapses to zero height.
     */
    class NormalItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        @JvmField
        var clickedPosition = 0
        val subtitleView: TextView
        @JvmField
        val items4: List<NavMenuItem>
        /**
         * Captured at construction from the inflated layout params so a row collapsed to 0 can get
         * its height back. For example a row inflated as WRAP_CONTENT stores -2, hiding sets 0,
         * and showing again restores -2.
         */
        private val inflatedHeight: Int =
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Does not call the base onItemClick, so this row never shows a badge from the base logic.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items4[position].sideBarTitle
            val selectedColor = itemView.context.resources.getColor(
                ColorRes2.cms_color_black,
                itemView.context.theme
            )
            val normalColor = ColorThemeManager.getInstance()
                .getRegularWhiteColor(Color.parseColor("#00000000"))
            // The selected bar is black when selected and transparent otherwise, for every item
            // bound here.
            ViewStyleUtils.setSelectableBackground(selectedColor, subtitleView, normalColor)
            if (items4[position].drawable != 0) {
                iconView.setImageResource(items4[position].drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            val context = itemView.context
            // Preferences are read on every bind, so a code stored or cleared elsewhere takes
            // effect the next time this row is bound.
            val onlineCRMCode = context.getSharedPreferences(
                "com.torlanix.shared.preference",
                Context.MODE_PRIVATE
            )
                .getString("com.torlanix.shop.onlineCRMCode", null)

            // This row appears only when the stored online CRM code is present and not empty.
            // Otherwise it is hidden and its height is set to 0 so it takes no space in the list.
            // When the row is visible again, the height it was inflated with is given back.
            if (onlineCRMCode != null && "" != onlineCRMCode) {
                itemView.visibility = View.VISIBLE
                val visibleParams = itemView.layoutParams
                // The layout params are written back only when the height differs, which avoids
                // requesting layout on every bind.
                if (visibleParams != null && visibleParams.height != inflatedHeight) {
                    visibleParams.height = inflatedHeight
                    itemView.layoutParams = visibleParams
                }
            } else {
                itemView.visibility = View.GONE
                val layoutParams = itemView.layoutParams
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            }

            // Recorded directly rather than through setPosition; the listener set in init reads
            // clickedPosition.
            clickedPosition = position
        }

        override fun setPosition(position: Int) {
            clickedPosition = position
        }

        init {
            subtitleView =
                view.findViewById(ViewIds.sidebar_item_selected_bar)
            items4 = items
            titleView.setSingleLine()
            view.setOnClickListener(SideBarNavClickListener(this, navigationCallback, view))
        }
    }

    /**
     * Article row that reuses the full base binding and then adds an accessibility description
     * chosen by content type.
     */
    class ArticleItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        companion object {
            const val tagCount = 0
        }

        var position5 = 0
        lateinit var items8: List<NavMenuItem>

        var navigationCallback: NavigationCallback? = null
        /**
         * The base binding runs first and calls setPosition, which stores the position in
         * position5.
         */
        override fun onItemClick(position: Int) {
            super.onItemClick(position)
            val item = items8[position]
            val contentDescription: String
            // Article, album and video each get their own description string; any other type, or
            // an item that is not an ArticleItem, gets an empty description.
            contentDescription = if (item is ArticleItem) {
                val type = item.type
                if (ContentType.Article == type) {
                    AppContextHolder.context
                        .getString(StringIds.content_des_sidebar_article)
                } else if (ContentType.Album == type) {
                    AppContextHolder.context
                        .getString(StringIds.content_des_sidebar_album)
                } else if (ContentType.Video == type) {
                    AppContextHolder.context
                        .getString(StringIds.content_des_sidebar_video)
                } else {
                    ""
                }
            } else {
                ""
            }
            itemView.contentDescription = contentDescription
        }

        override fun setPosition(position: Int) {
            position5 = position
        }

        init {
            items8 = items
            this.navigationCallback = navigationCallback
            // Replaces the base listener; the listener gets 3, this holder and the view.
            view.setOnClickListener(CouponMenuClickListener(3, this, view))
        }
    }

    /**
     * Header for SectionItem rows; showTitle is true for view type 2 and false for type 20, whose
     * title is null or empty.
     */
    class SectionHeaderViewHolder(
        view: View,
        val items: List<NavMenuItem>,
        val showTitle: Boolean
    ) : BaseMenuAdapter.MenuViewHolder(view) {
        val titleView: TextView
        /**
         * With showTitle false the title view is never written, so it keeps whatever the
         * no-content layout defines.
         */
        override fun onItemClick(position: Int) {
            if (showTitle) {
                titleView.text = items[position].sideBarTitle
            }
        }

        override fun setExpanded(isExpanded: Boolean) {
        }

        /**
         * The same two-layer background as SectionTitleViewHolder, except the background colour
         * here is read without passing the view's theme.
         */
        init {
            titleView = view.findViewById(ViewIds.sidebar_section_header_title)
            // background with a border drawn only at the bottom
            val displayMetrics: DisplayMetrics =
                AppContextHolder.context.resources.displayMetrics
            val bgColorDrawable = GradientDrawable().apply {
                setColor(
                    ColorThemeManager.getInstance().getRegularWhiteColor(
                        view.context.resources.getColor(
                            ColorResources.sidebar_item_background
                        )
                    )
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            val boarderDrawable = GradientDrawable().apply {
                setStroke(
                    DimensionUtils.dpToPx(
                        /* dp */1f,
                        displayMetrics
                    ), Color.parseColor("#e5e5e5")
                )
            }

            val layerDrawable = LayerDrawable(arrayOf<Drawable>(bgColorDrawable, boarderDrawable))

            layerDrawable.setLayerInset(
                1,
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics),
                0,
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics),
                DimensionUtils.dpToPx(/* dp */-3f, displayMetrics)
            )
            view.background = layerDrawable
        }
    }

    /**
     * Expandable row for the SideBarActivity type that shows a down or up arrow from the item's
     * expend flag and records the bound position in position2.
     */
    class ExpandableItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        expandedPositions: List<Int>,
        itemCallback: ItemCallback?,
        navigationCallback: NavigationCallback?
    ) :
        BaseSidebarViewHolder(view, items, expandedPositions, itemCallback, navigationCallback) {
        @JvmField
        var items3: List<NavMenuItem>
        /**
         * items2 and items3 hold the same list object given to the constructor, so reading title
         * and icon from one and arrow state from the other sees the same item.
         */
        override fun onItemClick(position: Int) {
            titleView.text = items2[position].sideBarTitle
            // If the drawable is not 0, the icon is set to visible, so a recycled holder that an
            // earlier binding hid shows its icon again.
            if (items2[position].drawable != 0) {
                iconView.setImageResource((items2[position]).drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }
            // set subbtn more icon
            if (items3[position].nextList != null && items3[position].nextList.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }

            // set collapse and expand icon
            if (items3[position].expend) {
                arrowView.setImageDrawable(expandedArrow())
            } else {
                arrowView.setImageDrawable(collapsedArrow())
            }
            // countVisibleChildren and the click listeners read position2, so it must be updated
            // on every bind.
            position2 = position
        }

        /**
         * self is a lateinit in the base class and must be assigned before anything reads it.
         */
        init {
            self = this
            items3 = items
            titleView.setSingleLine()
            // The listener is stored in clickListener rather than set on the view; the view keeps
            // the CouponExpandClickListener set by BaseSidebarViewHolder.
            clickListener =
                BreadcrumbClickListener(this, view)
        }
    }

    /**
     * Base for rows that expand: it stores the expanded-index list and callbacks and builds the
     * tinted arrow icons. Its init sets CouponExpandClickListener on the view, replacing the base
     * NavItemClickListener.
     */
    open class BaseSidebarViewHolder(
        view: View,
        items: List<NavMenuItem>,
        expandedIndexes: List<Int>,
        itemCallback: ItemCallback?,
        navigationCallback: NavigationCallback?
    ) :
        BaseItemViewHolder(view, items, navigationCallback) {
        val items2: List<NavMenuItem>
        val expandedIndexes: List<Int>
        val itemCallback: ItemCallback?
        @JvmField
        val navigationCallback: NavigationCallback?
        @JvmField
        var position2 = 0
        /**
         * lateinit, so reading it before a subclass init assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var self: BaseSidebarViewHolder
        /**
         * Holds a listener for other code to use; assigning it does not attach it to the view.
         */
        var clickListener: View.OnClickListener? = null

        /**
         * Loads and tints a new drawable on each call, with black for both states, so each bind
         * gets its own arrow drawable.
         */
        fun collapsedArrow(): Drawable {
            val icon_common_arrow_collapsed: Drawable =
                AppContextHolder.context.resources
                    .getDrawable(DrawableIds.icon_common_downarrow)
            ViewStyleUtils.tintDrawable(
                icon_common_arrow_collapsed,
                itemView.context.resources.getColor(
                    ColorRes2.cms_color_black,
                    itemView.context.theme
                ),
                itemView.context.resources.getColor(
                    ColorRes2.cms_color_black,
                    itemView.context.theme
                )
            )
            return icon_common_arrow_collapsed
        }

        /**
         * Same as collapsedArrow but with the up-arrow image, used when the item's expend flag is
         * true.
         */
        fun expandedArrow(): Drawable {
            val icon_common_arrow_expanded: Drawable =
                AppContextHolder.context.resources
                    .getDrawable(DrawableIds.icon_common_uparrow)
            ViewStyleUtils.tintDrawable(
                icon_common_arrow_expanded,
                itemView.context.resources.getColor(
                    ColorRes2.cms_color_black,
                    itemView.context.theme
                ),
                itemView.context.resources.getColor(
                    ColorRes2.cms_color_black,
                    itemView.context.theme
                )
            )
            return icon_common_arrow_expanded
        }

        // the bound grows while counting, so children of expanded children are visited too
        fun countVisibleChildren(): Int {
            // Expects the item at position2 to have a non-null nextList and its visible
            // descendants to follow it directly in the list. Example: a parent at 4 with 2
            // children whose first child (at 5) is expanded with 3 children gives count 2, then 5;
            // i checks 5 through 9 and the result is 5.
            val position: Int = position2
            var count = items2[position].nextList.size
            var i = 1
            while (i <= count) {
                // A descendant's children are added only when that descendant is itself expanded;
                // collapsed ones add nothing.
                if (items2[position + i].expend) {
                    count += items2[position + i].nextList.size
                }
                i++
            }
            return count
        }

        init {
            ArrayList<Any>()
            this.items2 = items
            this.expandedIndexes = expandedIndexes
            this.itemCallback = itemCallback
            this.navigationCallback = navigationCallback
            // Receives the constructor's list, not the adapter field, so it sees the same list
            // object the holder binds from.
            view.setOnClickListener(CouponExpandClickListener(1, this, items))
        }
    }

    /**
     * Category row for three depths (level 1, 2 or 3) that binds title, icon, arrow,
     * level-dependent background and a badge that can be a count, a promotion type or free text.
     */
    class CategoryItemViewHolder(
        view: View,
        items: List<NavMenuItem>,
        expandedPositions: List<Int>,
        itemCallback: ItemCallback?,
        navigationCallback: NavigationCallback?,
        level: Int,
        expanded: Boolean
    ) :
        BaseSidebarViewHolder(view, items, expandedPositions, itemCallback, navigationCallback) {
        @JvmField
        var lastClickedPosition = 0
        var firstPosition = 0
        @JvmField
        val items7: List<NavMenuItem>
        val level: Int
        val badgeView2: TextView

        /**
         * The description ends with the offset from the first CouponItem; for example with the
         * first CouponItem at 3, position 5 gives the suffix 2, and with no CouponItem the suffix
         * is the position itself.
         */
        override fun onItemClick(position: Int) {
            itemView.contentDescription =
                AppContextHolder.context.getString(
                    StringIds.content_des_sidebar_category
                ) + (position - firstPosition)
            val items = items7

            titleView.text = items[position].sideBarTitle
            // Only TopCategoryItem rows (view type 18) may wrap to two lines; the single-line
            // setting must be put back for the others because holders are reused.
            if (itemViewType == 18) {
                titleView.setSingleLine(false)
                titleView.maxLines = 2
            } else {
                titleView.setSingleLine()
            }
            if (items[position].drawable != 0) {
                iconView.setImageResource((items[position]).drawable)

                iconView.setIconColors(
                    ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                        StaticThemeColors.getBorderStyleColor(),
                        ColorRes2.default_sub_theme_color
                    ),
                    ColorThemeManager.getInstance()
                        .getBlackAlpha735Color(Color.parseColor("#BBBBBB"))
                )
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // set arrowView && underLine
            if (items[position].nextList != null && items[position].nextList.size > 0) {
                arrowView.visibility = View.VISIBLE
                ViewStyleUtils.setSelectableBackground(
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    ),
                    badgeView2,
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    )
                )
            } else {
                arrowView.visibility = View.GONE
                ViewStyleUtils.setSelectableBackground(
                    itemView.context.resources.getColor(
                        ColorRes2.cms_color_black,
                        itemView.context.theme
                    ),
                    badgeView2,
                    itemView.context.resources.getColor(
                        ColorRes2.transparent,
                        itemView.context.theme
                    )
                )
            }

            // set collapse and expand icon
            if (items[position].expend) {
                // Only level 1 rows change background with expansion: expanded rows use the
                // selected colour in both states and look highlighted, collapsed rows go back to
                // white when not selected.
                if (level == 1) {
                    ViewStyleUtils.setSelectableBackground(
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        ),
                        itemView,
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        )
                    )
                }

                // arrow up
                arrowView.setImageDrawable(expandedArrow())
            } else {
                if (level == 1) {
                    ViewStyleUtils.setSelectableBackground(
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        ),
                        itemView,
                        itemView.context.resources.getColor(
                            ColorRes2.cms_color_white,
                            itemView.context.theme
                        )
                    )
                }

                // arrow down
                arrowView.setImageDrawable(collapsedArrow())
            }

            // set badge
            val sideBadgeString = items[position].badge
            val sideBadge = badgeView
            // Null hides the badge; otherwise the text is tried as an Int first and then as a
            // PromotionType name.
            if (sideBadgeString != null) {
                var isNumber = true
                try {
                    sideBadgeString.toInt()
                } catch (e: NumberFormatException) {
                    isNumber = false
                    Log.e("NormalViewHolder", "isNumber failed" + e.toString(), e)
                }
                // Counts show only above zero, so "0" hides the badge and "4" shows it.
                if (isNumber) {
                    if (sideBadgeString.toInt() > 0) {
                        sideBadge.text = items[position].badge
                        sideBadge.visibility = View.VISIBLE
                        ViewStyleUtils.styleBadge(sideBadge)
                    } else {
                        sideBadge.visibility = View.GONE
                    }
                } else {
                    val promotionType: PromotionType
                    try {
                        // valueOf needs the exact constant name, so a case difference counts as
                        // free text.
                        promotionType = PromotionType.valueOf(items[position].badge)
                    } catch (e1: IllegalArgumentException) {
                        // Unknown text is shown as it is; since this path returns early, the
                        // positions are stored here before leaving.
                        sideBadge.setText(items[position].badge)
                        sideBadge.visibility = View.VISIBLE
                        ViewStyleUtils.styleBadge(sideBadge)
                        lastClickedPosition = position
                        position2 = position
                        return
                    }
                    // None hides the badge and the three promotion constants show localised
                    // labels; any other constant leaves the badge view as the previous binding
                    // left it.
                    when (promotionType) {
                        PromotionType.None -> sideBadge.visibility = View.GONE
                        PromotionType.Promotion -> {
                            sideBadge.text =
                                AppContextHolder.context.resources.getString(
                                    StringResources.sidebar_badge_promote
                                )
                            sideBadge.visibility = View.VISIBLE
                            ViewStyleUtils.styleBadge(sideBadge)
                        }

                        PromotionType.PromotionAndFreeGift -> {
                            sideBadge.text =
                                AppContextHolder.context.resources.getString(
                                    StringResources.sidebar_badge_promote_and_freegift
                                )
                            sideBadge.visibility = View.VISIBLE
                            ViewStyleUtils.styleBadge(sideBadge)
                        }

                        PromotionType.FreeGift -> {
                            sideBadge.text =
                                AppContextHolder.context.resources.getString(
                                    StringResources.sidebar_badge_freegift
                                )
                            sideBadge.visibility = View.VISIBLE
                            ViewStyleUtils.styleBadge(sideBadge)
                        }

                        else -> {
                        }
                    }
                }
            } else {
                sideBadge.visibility = View.GONE
            }
            // Both fields are kept equal: position2 is read by countVisibleChildren and
            // lastClickedPosition by the click listeners.
            lastClickedPosition = position
            position2 = position
        }

        /**
         * Keeps both position fields in step, as onItemClick does.
         */
        override fun setPosition(position: Int) {
            lastClickedPosition = position
            position2 = position
        }

        /**
         * Runs after BaseSidebarViewHolder's init, so the view's click listener is already
         * CouponExpandClickListener here.
         */
        init {
            items7 = items
            this.level = level
            self = this
            badgeView2 =
                view.findViewById(ViewIds.sidebar_item_selected_bar)

            // background per category level
            when (level) {
                // Level 1 switches between the selected colour and white; levels 2 and 3 use one
                // fixed colour for both states, so those rows do not change colour when selected.
                1 -> ViewStyleUtils.setSelectableBackground(
                    view.context.resources.getColor(
                        ColorResources.sidebar_item_selected_background,
                        view.context.theme
                    ),
                    view,
                    view.context.resources.getColor(
                        ColorRes2.cms_color_white,
                        view.context.theme
                    )
                )

                2 -> {
                    ViewStyleUtils.setSelectableBackground(
                        view.context.resources.getColor(
                            ColorRes2.cms_color_black_350,
                            view.context.theme
                        ),
                        view,
                        view.context.resources.getColor(
                            ColorRes2.cms_color_black_350,
                            view.context.theme
                        )
                    )
                }

                3 -> {
                    ViewStyleUtils.setSelectableBackground(
                        view.context.resources.getColor(
                            ColorRes2.cms_color_black_865,
                            view.context.theme
                        ),
                        view,
                        view.context.resources.getColor(
                            ColorRes2.cms_color_black_865,
                            view.context.theme
                        )
                    )
                }
            }
            // The expanded flag is true only for CouponItem (type 10) and SubCategoryItem (type 9)
            // rows; the listener is stored in clickListener, not attached to the view.
            clickListener = SideBarItemClickListener(this, level, expanded, view)

            // index of the first CouponItem, used as the offset in the content description
            for (position in items7.indices) {
                // Computed once from the list given at creation and left at 0 when no CouponItem
                // exists; it does not follow later changes to the list.
                if (items7[position] is CouponItem) {
                    firstPosition = position
                    break
                }
            }
        }
    }

    /**
     * Handed to holders at creation and passed on to their click listeners.
     */
    interface NavigationCallback {
        fun onNavigate(position: Int, url: String?, bundle: Bundle?)

        fun onTrack(
            category: String?,
            action: String?,
            label: String?,
            value: String?
        )
    }

    /**
     * Stored by BaseSidebarViewHolder for the expandable and category rows.
     */
    interface ItemCallback {
        fun onItemClick(position: Int, clickedItem: NavMenuItem, items: List<NavMenuItem>, level: Int)
        fun onChildExpanded(parentLevel: Int, parentPosition: Int)
        fun onCompleted()
    }

    companion object {
        /**
         * Shared by every adapter instance because it lives in the companion; -1 means no row is
         * selected, and onBindViewHolder compares each position with it.
         */
        @JvmField
        var selectedPosition = -1

        /**
         * For example flags 0x01 become 0x09 when underlined, and 0x09 xor 0x08 gives 0x01 when
         * the underline is removed; a view without the underline bit is left alone.
         */
        @JvmStatic
        fun setUnderline(textView: TextView, isExpanded: Boolean) {
            // Only the underline flag is toggled, so other flags on the text view are kept.
            // Anti-aliasing is set again afterwards.
            if (isExpanded) {
                textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                // The xor below clears the underline bit only when it is set.
                if (textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG == Paint.UNDERLINE_TEXT_FLAG) {
                    textView.paintFlags = textView.paintFlags xor Paint.UNDERLINE_TEXT_FLAG
                }
            }
            // Applied in both branches, so the text stays anti-aliased after any change to the
            // underline.
            textView.paint.isAntiAlias = true
        }
    }
}
