// Stand-in for the Insider SDK (not served here): only the members this app calls.
package com.useinsider.insider;

public final class InsiderIdentifiers {
    public String userId;

    public InsiderIdentifiers addUserID(String userId) {
        this.userId = userId;
        return this;
    }
}
