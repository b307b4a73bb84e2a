// Stand-in for gueei android-binding (not served): resolves layout names.
package gueei.binding;

import android.content.Context;

public class Utility {

	/**
	 * "@layout/name", "layout/name" or "name" to the layout's id; 0 when there is none.
	 */
	public static int resolveLayoutResource(String name, Context context) {
		String layout = name.trim();
		if (layout.startsWith("@")) {
			layout = layout.substring(1);
		}
		if (layout.startsWith("layout/")) {
			layout = layout.substring("layout/".length());
		}
		return context.getResources().getIdentifier(layout, "layout", context.getPackageName());
	}
}
