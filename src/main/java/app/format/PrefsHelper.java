/*
 * Wraps one private SharedPreferences file named "Sample", held in a static field and opened
 * lazily by whichever getter or setter runs first. Each setter removes the key and puts the new
 * value in the same editor, then commits. Getters fall back to false, null or -1, and failures are
 * logged through ErrorLogger instead of thrown.
 */
package app.format;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	/**
	 * Shared by all callers; it stays null until initPrefs succeeds, and each method calls
	 * initPrefs again while it is null.
	 */
	public static SharedPreferences prefs;

	public static void initPrefs(Context context) {
		try {
			prefs = context.getSharedPreferences("Sample",
					Context.MODE_PRIVATE);
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
	}

	public static void putInt(Context context, int val, String key) {
		try {
			if (prefs == null)
				initPrefs(context);
			if (prefs != null) {
				SharedPreferences.Editor edit = prefs.edit();
				try {
					edit.remove(key);
				} catch (Exception e) {
					ErrorLogger.logException("AppPreference", e);
				}
				edit.putInt(key, val);
				// commit writes synchronously on the calling thread, so these setters block until
				// the file is saved.
				edit.commit();
			}
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
	}

	public static void putString(Context context, String val,
								 String key) {
		try {
			if (prefs == null)
				initPrefs(context);
			if (prefs != null) {
				SharedPreferences.Editor edit = prefs.edit();
				try {
					edit.remove(key);
				} catch (Exception e) {
					ErrorLogger.logException("AppPreference", e);
				}
				edit.putString(key, val);
				edit.commit();
			}
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
	}

	public static void putBoolean(Context context, boolean val,
								  String key) {
		try {
			if (prefs == null)
				initPrefs(context);
			if (prefs != null) {
				SharedPreferences.Editor edit = prefs.edit();
				try {
					edit.remove(key);
				} catch (Exception e) {
					ErrorLogger.logException("AppPreference", e);
				}
				edit.putBoolean(key, val);
				edit.commit();
			}
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
	}

	public static boolean getBoolean(Context context, String key) {
		boolean value = false;
		try {
			if (prefs == null)
				initPrefs(context);
			if (prefs != null) {
				value = prefs.getBoolean(key, false);
			}
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
		return value;
	}

	public static String getString(Context context, String key) {
		String value = null;
		try {
			if (prefs == null)
				initPrefs(context);
			value = prefs.getString(key, null);
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
		return value;
	}

	public static int getInt(Context context, String key) {
		// A stored -1 reads the same as a missing key, just as a stored false does in getBoolean.
		int value = -1;
		try {
			if (prefs == null)
				initPrefs(context);
			value = prefs.getInt(key, -1);
		} catch (Exception e) {
			ErrorLogger.logException("AppPreference", e);
		}
		return value;
	}

}
