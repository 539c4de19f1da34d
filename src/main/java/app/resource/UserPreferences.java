/*
 * Key-value access to the app's shared preferences through a SharedPreferencesWrapper built from
 * the AppContainer context. Every reader and writer rebuilds the wrapper when it is null, readers
 * return a default for absent keys, and the GUID, card id and member code are read under fixed
 * keys.
 */
package app.resource;

import android.content.Context;
import android.content.SharedPreferences;

import app.container.AppContainer;
import app.cookie.SharedPreferencesWrapper;
import app.identity.IdManager;

public final class UserPreferences implements IdManager {
    public SharedPreferencesWrapper store;

    public UserPreferences() {
        this.initStore();
    }

    @Override
    public final String getGuid() {
        return this.getString("com.torlanix.app.guid");
    }

    public final String getString(String key) {
        if (this.store == null) {
            this.initStore();
        }

        // Absent keys give an empty string rather than null.
        return this.store.contains(key) ? this.store.getString(key, "") : "";
    }

    public final long getLong(String key) {
        if (this.store == null) {
            this.initStore();
        }

        // Absent keys give -1, so getCardId returns a boxed -1 rather than null when no card id is
        // stored.
        return this.store.contains(key) ? this.store.getLong(key, -1L) : -1L;
    }

    public final Long getCardId() {
        return this.getLong("com.login.member.member.cardid");
    }

    public final String getMemberCode() {
        if (this.store == null) {
            this.initStore();
        }

        return this.store.contains("com.login.member.member.code") ? this.store.getString("com.login.member.member.code", "") : "";
    }

    public final void initStore() {
        // Each call builds a new wrapper and replaces the previous one.
        Context context = AppContainer.getInstance().provider.getContext();
        this.store = new SharedPreferencesWrapper(context);
    }

    /** The wrapper under the name the push registration reads it (null until initStorage). */
    public final SharedPreferencesWrapper getStorage() {
        // Returns the field as is, without the lazy initialisation the other accessors perform.
        return this.store;
    }

    public final void initStorage() {
        this.initStore();
    }

    /** Written with commit, like putString. */
    public final void putLong(final String key, final long value) {
        if (this.store == null) {
            this.initStore();
        }

        SharedPreferences.Editor editor = this.store.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public final void remove(String key) {
        if (this.store == null) {
            this.initStore();
        }

        SharedPreferences.Editor editor = this.store.edit();
        editor.remove(key);
        // apply writes to disk asynchronously, unlike the commit used by putLong and putString,
        // though the in-memory removal is visible at once.
        editor.apply();
    }

    public final void putString(final String key, final String value) {
        if (this.store == null) {
            this.initStore();
        }

        SharedPreferences.Editor editor = this.store.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
