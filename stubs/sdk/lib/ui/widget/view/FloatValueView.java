// Stands in for lib.ui.widget.view.FloatValueView (served by no registry): a view whose events
// carry float values (FloatPairBinding unpacks them); the photo view stand-in is one.
package lib.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FloatValueView extends ImageView {

	public FloatValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
