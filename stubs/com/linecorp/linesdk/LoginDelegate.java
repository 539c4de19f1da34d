// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): only the members this app calls.
// No LINE login screen is ever started, so no activity result belongs to LINE.
package com.linecorp.linesdk;

import android.content.Intent;

public interface LoginDelegate {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static LoginDelegate create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
