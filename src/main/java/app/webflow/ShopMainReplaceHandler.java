/*
 * Replaces the content frame with a new ShopMainFragmentV2 after popping every back stack entry,
 * ignoring the URL.
 */
package app.webflow;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resource.ViewIds;

import com.torlanix.shopapp.ShopMainFragmentV2;

import web.callbacks.UrlHandler;

public final class ShopMainReplaceHandler implements UrlHandler {
    @Override
    public final void handle(FragmentActivity c, @Nullable Fragment f, @Nullable WebView view, @NonNull String url) {

        Fragment shopMainFragment = new ShopMainFragmentV2();
        int contentId = ViewIds.content_frame;

        FragmentTransaction ft = c.getSupportFragmentManager().beginTransaction().replace(contentId, shopMainFragment);
        // A null name with POP_BACK_STACK_INCLUSIVE removes all entries at once, before the
        // prepared replace is committed.
        c.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.commitAllowingStateLoss();
        // Executing pending transactions makes the replace take effect before handle returns
        // rather than at some later frame.
        c.getSupportFragmentManager().executePendingTransactions();
    }
}
