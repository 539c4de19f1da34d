/*
 * Renders progress entries into the fragment's binding. The entry at index 0 fills the fixed time
 * and main-message views, and each later entry becomes a newly inflated row added to the progress
 * container. Rows are coloured by where they fall relative to the first entry flagged as latest
 * status. The container is cleared first, so repeated calls don't stack rows.
 */
package app.telrinex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.IconTextLayoutBinding
import date.DateFormatter
import app.resources.ColorRes2 as ColorRes

class ProgressListBinder(
    private val fragment: ReminderFragment
) : (List<ProgressWrapper>) -> Unit {
    override fun invoke(progressList: List<ProgressWrapper>) {
        val binding = fragment.binding
        // This is -1 when no entry is flagged; then no row index equals it or is below it, so
        // every later row takes the black_735 status colour.
        val latestStatusIndex = progressList.indexOfFirst {
            it.isLatestStatus
        }
        binding.progressContainer.removeAllViews()
        // With an empty list only the container is cleared, and the header views keep their
        // earlier text.
        progressList.forEachIndexed { index, progress ->
            // 第一個放到 FullProgress 的地方
            if (index == 0) {
                // A null time leaves timeText unchanged, since nothing here clears it.
                progress.time?.let { time ->
                    val dateFormat = DateFormatter(time).apply {
                        showYear = false
                        showSeconds = false
                        showTime = true
                    }
                    binding.timeText.text = dateFormat.toString()
                }
                binding.mainMessageText.text = progress.mainMessage
            } else {
                val itemBinding = IconTextLayoutBinding.inflate(LayoutInflater.from(binding.root.context))

                progress.time?.let { time ->
                    val dateFormat = DateFormatter(time).apply {
                        showYear = false
                        showSeconds = false
                        showTime = true
                    }
                    itemBinding.time.text = dateFormat.toString()
                }
                itemBinding.status.text = progress.mainMessage
                progress.subMessage.let {
                    if (it.isBlank()) {
                        // INVISIBLE, not GONE, so the row still reserves the message's space.
                        itemBinding.message.visibility = View.INVISIBLE
                    } else {
                        itemBinding.message.visibility = View.VISIBLE
                        itemBinding.message.text = it
                    }
                }

                if (index == latestStatusIndex) {
                    itemBinding.time.setTextColor(Color.parseColor("#142280"))
                    itemBinding.status.setTextColor(Color.parseColor("#142280"))
                } else if (index < (latestStatusIndex)) {
                    itemBinding.time.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.cms_color_black))
                    itemBinding.status.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.cms_color_black))
                } else {
                    // Rows after the latest keep the time view's default colour; only the status
                    // text changes.
                    itemBinding.status.setTextColor(ContextCompat.getColor(binding.root.context, ColorRes.cms_color_black_735))
                }

                // 訂單目前進度已達最後一階段, 就要移除往下的箭頭
                if (index == (progressList.size - 1)) {
                    itemBinding.arrow.visibility = View.GONE
                }

                binding.progressContainer.addView(itemBinding.root)
            }
        }
    }
}
