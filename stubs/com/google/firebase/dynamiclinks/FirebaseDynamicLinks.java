// Stand-in for Firebase Dynamic Links' client (firebase-dynamic-links), whose short links come from Google's short-link
// service through Play services, which are not here: only the members this app calls. The service is a table in this
// process: a short link on the request's domain, its code made from the request's long link, which getDynamicLink
// resolves back to the link it was made for (and to none for any other link).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /** The links the short links were made for, by short link. */
    private final Map<String, Uri> links = new ConcurrentHashMap<>();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The link that the intent's data, a short link, was made for; none for any other intent. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent.getData());
    }

    /** The link that [shortLink] was made for; none for a link the service did not make. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri shortLink) {
        Uri link = shortLink == null ? null : links.get(shortLink.toString());
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }

    /** The short link for [longLink] on [domain]: its code is the first bytes of the long link's SHA-256. */
    Task<ShortDynamicLink> shorten(String domain, Uri longLink, Uri link) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(longLink.toString().getBytes(StandardCharsets.UTF_8));
            String code = Base64.getUrlEncoder().withoutPadding().encodeToString(digest).substring(0, 10);
            Uri shortLink = Uri.parse(domain + "/" + code);
            links.put(shortLink.toString(), link);
            return Tasks.forResult(() -> shortLink);
        } catch (NoSuchAlgorithmException e) {
            return Tasks.forException(e);
        }
    }
}
