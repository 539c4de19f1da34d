/*
 * Builds one Moshi instance in the static initializer and shares it as moshi with every user of
 * the class.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter;
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter;
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter;
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter;
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class WalletMoshiHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        moshiBuilder.add(new UserBundlesAdapter());
        moshiBuilder.add(new RecommendationAdapter());
        moshiBuilder.add(new PayResponseAdapter());
        moshiBuilder.add(new TransactionResponseAdapter());
        moshiBuilder.add(new PayTypeDataAdapter());
        // addLast puts the reflective Kotlin factory after the five adapters added above, so those
        // adapters handle their types first and reflection covers only the rest.
        moshiBuilder.addLast(new KotlinJsonAdapterFactory());
        moshi = moshiBuilder.build();
    }
}
