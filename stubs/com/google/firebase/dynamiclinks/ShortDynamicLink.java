// Stand-in for firebase-dynamic-links' short link answer (see FirebaseDynamicLinks): only the member this app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
