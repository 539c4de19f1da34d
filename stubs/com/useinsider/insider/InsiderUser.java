// Stand-in for the Insider SDK (not served here): only the members this app calls.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes and the login identifiers stay only in this object here; unlike the Insider SDK,
 * nothing is sent to Insider.
 */
public final class InsiderUser {
    public final Map<String, Object> attributes = new HashMap<>();
    private InsiderIdentifiers identifiers;

    public InsiderUser setLocale(String locale) {
        attributes.put("locale", locale);
        return this;
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setCustomAttributeWithArray(String key, String[] value) {
        attributes.put(key, value);
        return this;
    }

    public void login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public void logout() {
        identifiers = null;
        attributes.clear();
    }

    public InsiderIdentifiers getIdentifiers() {
        return identifiers;
    }
}
