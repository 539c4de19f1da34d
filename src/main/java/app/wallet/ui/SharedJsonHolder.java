/*
 * Builds a Moshi instance with the Kotlin reflection adapter factory once, at class
 * initialization. It is separate from ApiJsonHolder's instance but configured the same way.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class SharedJsonHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        moshi = builder.build();
    }
}
