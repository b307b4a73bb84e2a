// Stand-in for gueei android-binding (not served): what an event attribute runs.
package gueei.binding;

import android.view.View;

public abstract class Command {

	/**
	 * @param view the view the event came from
	 * @param args the event's own values, e.g. position and id of a clicked item
	 */
	public abstract void Invoke(View view, Object... args);
}
