/*
 * Routes each URL the article WebView tries to load to the holder's detail listener, whose true
 * result stops the WebView from loading it itself.
 */
package app.infomodule;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ArticleWebViewClient extends WebViewClient {
    public final InfoModuleArticleDetailViewHolder owner;

    public ArticleWebViewClient(InfoModuleArticleDetailViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return owner.listener.onUrlOverride(view, url);
    }

}
