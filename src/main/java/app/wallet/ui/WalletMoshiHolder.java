package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;

import eq.c0_2;
import gq.b_2;

/**
 * Process-wide JSON instance built once in the static initializer; every registered adapter is
 * fixed at class load and cannot be added later.
 */
public final class WalletMoshiHolder {
    public static final c0_2 moshi;

    static {
        c0_2.a_2 moshiBuilder = new c0_2.a_2();
        moshiBuilder.b(new UserBundlesAdapter());
        moshiBuilder.b(new RecommendationAdapter());
        moshiBuilder.b(new PayResponseAdapter());
        moshiBuilder.b(new TransactionResponseAdapter());
        moshiBuilder.b(new PayTypeDataAdapter());
        // Added after the wallet adapters through a different builder call; custom adapters
        // registered earlier take precedence over later factories, so keep this ordering.
        moshiBuilder.a(new b_2());
        moshi = new c0_2(moshiBuilder);
    }
}
