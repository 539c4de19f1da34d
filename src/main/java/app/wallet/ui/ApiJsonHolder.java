/*
 * Builds one Moshi instance during class initialization and shares it through a static final
 * field. The Kotlin adapter factory lets Moshi read and write Kotlin classes by reflection.
 */
package app.wallet.ui;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class ApiJsonHolder {
    public static final Moshi moshi;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new KotlinJsonAdapterFactory());
        moshi = builder.build();
    }
}
