// Stand-in for lib.ui.widget.view.FloatValueView (not served): the image view whose events hand two
// float values (e.g. a tap's x and y) to a bound FloatPairBinding.
package lib.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FloatValueView extends ImageView {

	public FloatValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
