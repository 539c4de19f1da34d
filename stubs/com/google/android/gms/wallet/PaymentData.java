// Stand-in for play-services-wallet (Google Pay, not served here): only the members this app calls.
// The stand-in payment sheet never completes, so no intent ever carries payment data.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
