/*
 * Logs an exception at error level under the given tag, then prints its stack trace.
 */
package app.format;

import android.util.Log;

public class ErrorLogger {
	public static void logException(String TAG, Exception e) {
		String error = "Exception = " + e.toString();
		Log.e("" + TAG, "MyAppointment = " + error);
		e.printStackTrace();
	}
}
