package app.zenmetix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.json.GsonHolder;
import app.resource.AppContextHolder;

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;

/**
 * 讀取與儲存會員專區資料的 SharedPreferences
 */

public final class BrivanorDataStore {

	/**
	 * Every read and write in this class goes to this one private preferences file, using the app
	 * context so no activity is held.
	 */
	public static SharedPreferences getPreferences() {
		Context context = AppContextHolder.context;
		return context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE);
	}

	public static String getStringValue(String key) {
		// The contains check means a missing key and a stored null both come back as null.
		if (getPreferences().contains(key)) {
			return getPreferences().getString(key, null);
		}
		return null;
	}

	public static <T> T fromJson(String jsonString, Class<T> classOfT) {
		T model = null;
		// A null string yields a null model instead of reaching Gson.
		if (jsonString != null) {
			model = GsonHolder.getGson().fromJson(jsonString, classOfT);
		}
		return model;
	}

	public static void putStringValue(String key, String value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, value);
		// apply() writes asynchronously, so a read straight after in another process may not see
		// the value.
		editor.apply();
	}

	/**
	 * Whether the open-card flow asked for the member's data to be checked (the member settings page shows its
	 * confirm dialog and clears the flag): the member zone's load then sends the member there (BrivaNorLoadCallback).
	 */
	public boolean isMemberCheckNecessity() {
		return getPreferences().getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false);
	}

	@Nullable
	public static VIPMemberDisplaySettings getVipMemberDisplaySettings() {
		String json = getStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings");
		return fromJson(json, VIPMemberDisplaySettings.class);
	}

}
