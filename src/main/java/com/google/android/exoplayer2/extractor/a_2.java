/*
 * Serves two roles: as a constructor supplier it returns whatever DefaultExtractorsFactory.b()
 * yields, and as a Tasks success continuation it casts the previous result to ConfigContainer and
 * chains FirebaseRemoteConfig.e on it.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.lang.reflect.Constructor;

public final class a_2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, SuccessContinuation {
    @Override
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }

    @Override
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.e((ConfigContainer) obj);
    }
}
