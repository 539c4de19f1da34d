/*
 * Shows a RecyclerView list made of a count header row and work cards, diffed by ListAdapter so
 * that a new list submission updates only the rows that changed. getItemViewType maps each item
 * kind to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it: the header gets a coloured count string, and a card gets its data and a click handler. Card
 * taps pass through ItemClickListener, whose default implementation records an analytics event and
 * then navigates through AppNavigator.
 */
package app.talrebex

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AppNavigator
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.ixrorix.IxroRixListItem
import app.sytelio.ImageSize
import app.util.findPlaceholderOffsets
import analytics.AnalyticsTracker
import com.torlanix.ixrorix.IxroRixItemView

class IxroRixListAdapter : ListAdapter<IxroRixListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  /**
   * Receives a card's ids on tap; the values may be null, so implementations must check them.
   */
  interface ItemClickListener {
    fun onItemClick(workId: String?, primaryId: String?, staffName: String?)
  }

  class IxroRixDiffCallback : DiffUtil.ItemCallback<IxroRixListItem>() {
    override fun areItemsTheSame(oldItem: IxroRixListItem, newItem: IxroRixListItem): Boolean {
      // Identity is by the card's work id (a header matches a header), so a rebuilt list keeps its
      // rows.
      return if (oldItem is IxroRixListItem.IxroRixItem && newItem is IxroRixListItem.IxroRixItem) {
        oldItem.ixroRixItem.workId == newItem.ixroRixItem.workId
      } else {
        oldItem is IxroRixListItem.CountHeaderItem && newItem is IxroRixListItem.CountHeaderItem
      }
    }

    override fun areContentsTheSame(oldItem: IxroRixListItem, newItem: IxroRixListItem): Boolean {
      // Contents compare by equality, so any field change triggers a rebind.
      return oldItem == newItem
    }
  }

  /**
   * The when needs no else, so IxroRixListItem has only these two subtypes; the numbers must match
   * the branches in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is IxroRixListItem.CountHeaderItem -> 1
      is IxroRixListItem.IxroRixItem -> 2
    }
  }

  /**
   * Cards get a TraceItemClickListener tied to the parent, so clicks use the parent's context; any
   * other view type falls back to a card view built in code whose clicks do nothing.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    1 -> CountHeaderViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.layout_ixrorix_list_header, parent, false))
    2 -> IxroRixViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.ixrorix_item_view, parent, false), TraceItemClickListener(parent))
    else -> IxroRixViewHolder(IxroRixItemView(parent.context), NoOpItemClickListener())
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)
    when (holder) {
      is CountHeaderViewHolder -> {
        item as IxroRixListItem.CountHeaderItem
        val countStringResId = StringResources.staff_board_list_count
        val text = item.title
        val countString = holder.context.getString(countStringResId)
        // The code takes indexes[0] as the place where the title starts inside the formatted
        // string, which splits the string into three colour ranges.
        val indexes = countString.findPlaceholderOffsets(text)

        // Grey text around the count, the count itself in red
        val ssb = SpannableStringBuilder(String.format(countString, text))
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorRes2.cms_color_black_20)), 0, indexes[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorRes2.cms_color_regularRed)), indexes[0], indexes[0] + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.context, ColorRes2.cms_color_black_20)), indexes[0] + text.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.countView.text = ssb
      }
      is IxroRixViewHolder -> {
        item as IxroRixListItem.IxroRixItem
        holder.ixroRixItemView.bindData(item.ixroRixItem, ImageSize.M)
        holder.ixroRixItemView.invalidate()
        // The listener is reset on every bind, so a recycled holder reports the item it now shows
        // rather than the one it last held.
        holder.ixroRixItemView.setOnClickListener {
          holder.clickListener.onItemClick(item.ixroRixItem.workId, item.ixroRixItem.primaryId, item.ixroRixItem.staffName)
        }
      }
    }
  }

  /**
   * Default card click: records an analytics event, then navigates using the parent's context.
   */
  class TraceItemClickListener(private val parent: ViewGroup) : IxroRixListAdapter.ItemClickListener {
    override fun onItemClick(workId: String?, primaryId: String?, staffName: String?) {
      // Without both ids nothing is tracked and no screen is launched; staffName may still be
      // null.
      if (workId.isNullOrBlank() || primaryId.isNullOrBlank()) {
        return
      }
      AnalyticsTracker.getInstance().trackCustomEvent(parent.context.getString(StringIds.fa_staff_board), workId, staffName, parent.context.getString(StringIds.fa_staff_board_list), null, null)
      AppNavigator.buildJalriRel(workId, primaryId).launch(parent.context)
    }
  }

  /**
   * Used for cards from the fallback branch, where taps are ignored.
   */
  class NoOpItemClickListener : ItemClickListener {
    override fun onItemClick(workId: String?, primaryId: String?, staffName: String?) {
    }
  }

  companion object {
    /**
     * One stateless callback instance is shared by every adapter.
     */
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<IxroRixListItem> = IxroRixDiffCallback()
  }
}
