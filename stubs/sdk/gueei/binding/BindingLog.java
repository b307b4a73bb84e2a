// Stand-in for gueei android-binding (not served): the binding's log switch.
package gueei.binding;

import android.util.Log;

public class BindingLog {

	public static boolean isDebug = false;

	static void warning(String where, String message) {
		if (isDebug) {
			Log.w("Binding", where + ": " + message);
		}
	}
}
