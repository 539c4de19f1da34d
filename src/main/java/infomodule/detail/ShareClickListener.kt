/*
 * Builds an article share item from the repository's current content info and passes it to the
 * view with a tracking category chosen by the fragment's content type.
 */
package infomodule.detail

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import app.share.ShareAction
import app.link.ShareItem
import app.resources.StringIds as resources2
import v2.ContentType

class ShareClickListener(private val fragment: InfoModuleDetailFragmentV2) : ShareAction {
    override fun share() {
        fragment.apply {
            val contentType = this.infoModuleType
            presenter?.run {
                // If no content info has loaded yet, sharing silently does nothing.
                val contentInfo = mRepo.contentInfo ?: return
                val articleId = contentInfo.id ?: 0
                val shareItem = ShareItem.ArticleShareItem().apply {
                    type = contentInfo.type
                    title = contentInfo.title
                    // A null content id becomes 0 here, while view.share still receives the raw
                    // nullable id.
                    id = articleId
                }
                // A null or other content type shares nothing.
                when (contentType) {
                    ContentType.Article -> view?.share(resources2.ga_category_share_infomodule_article, contentInfo.id, shareItem)
                    ContentType.Album -> view?.share(resources2.ga_category_share_infomodule_album, contentInfo.id, shareItem)
                    ContentType.Video -> view?.share(resources2.ga_category_share_infomodule_video, contentInfo.id, shareItem)
                    else -> Unit
                }
            }
        }
    }
}
