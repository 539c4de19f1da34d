package com.torlanix.jalrirel

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.jalrirel.FetchJalriRelLambda
import app.jalrirel.JalriRelRepo
import app.jalrirel.JalriRelViewModel
import app.jalrirel.JalriRelViewModelFactory
import app.jalrirel.JalriRelWrapper
import app.sytelio.IxroRixMedia
import app.util.ImageLoader
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import v4.PriceFormatter

/**
 * A staff-board work's detail (AppNavigator.buildJalriRel, job 14): loads the work through
 * JalriRelViewModel (FetchJalriRelLambda -> JalriRelRepo, query Android_getJalriRelQuery) for the
 * "com.torlanix.extra.primaryId" argument, with the "com.torlanix.extra.workId" argument as the
 * query's token, and shows its titles, text and pictures, the products tagged in it (name and
 * price) and the related works' titles, in a plain list; a progress bar while it loads.
 */
class JalriRelFragment : ActionBarFragment() {

    private lateinit var content: LinearLayout
    private lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = android.widget.FrameLayout(context)
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        root.addView(ScrollView(context).apply { addView(content) })
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progressBar, android.widget.FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER
        ))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this, JalriRelViewModelFactory(JalriRelRepo()))[JalriRelViewModel::class.java]
        viewModel.loading.observe(viewLifecycleOwner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.jalriRel.observe(viewLifecycleOwner) { show(it) }
        val primaryId = arguments?.getString("com.torlanix.extra.primaryId").orEmpty()
        val token = arguments?.getString("com.torlanix.extra.workId").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            FetchJalriRelLambda(viewModel, primaryId, token).invoke()
        }
    }

    private fun show(work: JalriRelWrapper) {
        content.removeAllViews()
        val info = work.ixroRixInfo
        if (info != null) {
            setActionBarTitle(info.primaryTitle)
            addText(info.primaryTitle, bold = true)
            addText(info.secondaryTitle)
            val pictures = listOf(info.imageUrl) + info.contents.mapNotNull {
                when (it) {
                    is IxroRixMedia.ImageItem -> it.imageUrl
                    is IxroRixMedia.VideoItem -> it.imageUrl
                    else -> null
                }
            }
            pictures.filter { it.isNotEmpty() }.distinct().forEach { addPicture(it) }
            addText(info.information)
        }
        if (work.singleItemList.isNotEmpty()) {
            work.singleItemList.forEach { product ->
                addText(product.title, bold = true)
                addText(PriceFormatter.format(product.price).toString())
            }
        }
        work.relatedWorks.forEach { addText(listOf(it.staffName, it.brandName).filter { s -> s.isNotEmpty() }.joinToString(" / ")) }
    }

    private fun addText(text: String, bold: Boolean = false) {
        if (text.isEmpty()) return
        content.addView(TextView(requireContext()).apply {
            this.text = text
            if (bold) setTypeface(typeface, Typeface.BOLD)
            setPadding(0, 8, 0, 8)
        })
    }

    private fun addPicture(url: String) {
        val image = ImageView(requireContext()).apply { adjustViewBounds = true }
        content.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ImageLoader.getInstance(requireContext()).displayImage(image, url)
    }
}
