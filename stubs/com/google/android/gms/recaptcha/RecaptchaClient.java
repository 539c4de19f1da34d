// Stand-in for play-services-recaptcha (not served here): only the members this app calls.
// No verification service is reached: init gives a handle for the site key, and execute issues a token made from the
// request (the site key, the action and a running number), which the backend stand-in takes like any other.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecaptchaClient {
    private static final AtomicInteger ISSUED = new AtomicInteger();

    RecaptchaClient() {
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        return Tasks.forResult(new RecaptchaHandle(siteKey));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return Tasks.forResult(new RecaptchaResultData(
                handle.siteKey + "." + action.actionType.name + "." + ISSUED.incrementAndGet()));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}
