/*
 * Builds share text from a title and a URL and opens the system chooser for plain-text sends.
 * shareToApps makes one targeted intent for each app that handles ACTION_SEND, picks the text for
 * each package, and offers these intents as initial intents of a chooser built on the base intent.
 */
package app.link;

import resources.StringResources;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ShareTextBuilder {

    public String title;
    public String url;

    public final String getShareText(boolean includeLink) {
        String customText = "";
        if (this.url != null && !this.url.isEmpty()) {
            customText = this.url;
        }
        String title = "";
        if (this.title != null && !this.title.isEmpty()) {
            title = this.title;
        }
        // Null or empty fields become empty strings. With includeLink, the title, a newline and
        // the url are joined, so "Sale" and "u" give "Sale\nu"; without it only the url, "u", is
        // returned.
        return includeLink ? title + '\n' + customText : customText;
    }

    public final void shareToApps(Context context) {
        Intent whatsappIntent = new Intent();
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, getShareText(true));

        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(whatsappIntent, 0);
        if (resInfoList == null || resInfoList.isEmpty()) {
            // No app handles a plain-text send, so nothing is shown.
            return;
        }

        List<Intent> targetedShareIntents = new ArrayList<>();
        for (ResolveInfo resInfo : resInfoList) {
            Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
            targetedShareIntent.setType("text/plain");
            // Lower-cased so that the package match below ignores case.
            String packageName = resInfo.activityInfo.packageName.toLowerCase();
            // Facebook and Instagram only get the link, without the title
            if (packageName.contains("facebook") || packageName.contains("instagram")) {
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(false));
            } else {
                targetedShareIntent.putExtra(Intent.EXTRA_TEXT, getShareText(true));
            }
            targetedShareIntent.setPackage(resInfo.activityInfo.packageName);
            targetedShareIntents.add(targetedShareIntent);
        }

        Intent chooserIntent = Intent.createChooser(whatsappIntent, context.getString(StringResources.share));
        if (chooserIntent == null) {
            return;
        }

        // These targeted intents appear in the chooser ahead of the entries it resolves from the
        // base intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
        context.startActivity(chooserIntent);
    }

}
