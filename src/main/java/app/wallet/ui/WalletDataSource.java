/*
 * Keyed data source: fetchRemote and loadRemote are Kotlin suspend-style, taking a Continuation
 * and returning Object, while loadCached returns T synchronously.
 */
package app.wallet.ui;

import android.os.Bundle;

import com.garravio.sdk.wallet.Result;

import kotlin.coroutines.Continuation;

public interface WalletDataSource<T> {
    Object fetchRemote(String str, Continuation<? super Result<WalletResponse>> continuation);

    T loadCached(String str);

    Object loadRemote(String str, Continuation<? super Result<WalletResponse>> continuation);

    void restoreState(Bundle bundle);
}
