/*
 * Binds an article detail item: it fills the title, date and subtitle, loads the main image, and
 * renders the article introduction as HTML in a WebView. Link loads from that page go through
 * ArticleWebViewClient to the listener field, which must be set before a link is followed.
 */
package app.infomodule;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.helper.AppFlags;
import app.infomodule.items.ArticleDetailItem;
import app.infomodule.items.ItemType;
import app.infomodule.resources.StringIds;
import app.resource.WebViewUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener;
import com.torlanix.ui.InfoModuleDetailMainImageView;

import infomodule.detail.ListItemViewHolder;

public final class InfoModuleArticleDetailViewHolder
    extends ListItemViewHolder<ArticleDetailItem>
{
    public TextView title, date, subtitle;
    public InfoModuleDetailMainImageView mainImage;
    public WebView webView;

    public InfoModuleDetailListener listener;

    public InfoModuleArticleDetailViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(ItemType item) {
        ArticleDetailItem data = (ArticleDetailItem) item;
        InfoModuleArticleDetailData articleDetail = data.articleDetail;

        String titleTxt = StringUtils.emptyIfNull(articleDetail.getTitle());
        title.setText(titleTxt);

        String str;
        str = itemView.getContext().getString(StringIds.infomodule_update_date)
            + StringUtils.emptyIfNull(articleDetail.getPublishedDate());

        date.setText(str);

        ImageLoader.getInstance(itemView.getContext())
            .displayImage(this.mainImage, articleDetail.getImageUrl());

        // The flag only changes visibility; the HTML below is still loaded into the hidden view.
        if (AppFlags.instance.isWebViewHidden()) {
            this.webView.setVisibility(View.GONE);
        } else {
            this.webView.setVisibility(View.VISIBLE);
        }

        WebView webView = this.webView;
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        String html = StringUtils.emptyIfNull(articleDetail.getIntroduction());
        // With a null base URL, relative links in the introduction have no page address to resolve
        // against.
        this.webView.loadDataWithBaseURL(null,
            html,
            "text/html",
            "UTF-8",
            null);
        // A new client is made on each bind and bound to this holder, so link loads reach the
        // holder's current listener.
        webView.setWebViewClient(new ArticleWebViewClient(this));

        // Compatibility mode lets the WebView allow some insecure content inside a secure page
        // rather than blocking all of it.
        webView.getSettings().setMixedContentMode(
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        WebViewUtils.setupWebView(webView);

        // requestFocus succeeds only on a focusable view, so the image is made focusable just for
        // the request and turned unfocusable again after it.
        this.mainImage.setFocusable(true);
        this.mainImage.requestFocus();
        this.mainImage.setFocusable(false);

        String subtitleTxt;
        subtitleTxt = articleDetail.getSubtitle();
        subtitle.setText(subtitleTxt);
    }

}
