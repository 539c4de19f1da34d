/*
 * Kotlin no-argument callback that asks the adapter's pageSourceType listener to load more pages;
 * when the adapter has no listener it does nothing, and it returns Unit either way.
 */
package app.cms.view;

import app.text.span.ScrollLoader;

import kotlin.jvm.functions.Function0;

public final class CustomPageInvokeAction implements Function0 {

    public final CmsAdapter adapter;

    public CustomPageInvokeAction(CmsAdapter cmsAdapter) {
        this.adapter = cmsAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScrollLoader.HomePageListener homePageListener = this.adapter.pageSourceType;
        if (homePageListener == null) {
            return kotlin.Unit.INSTANCE;
        }
        homePageListener.onLoadMore();
        return kotlin.Unit.INSTANCE;
    }
}
