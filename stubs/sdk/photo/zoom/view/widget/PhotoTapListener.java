// Stands in for the zoomable photo view library's tap listener (served by no registry).
package photo.zoom.view.widget;

import android.view.View;

public interface PhotoTapListener {

	/**
	 * @param x where the photo was tapped, as a fraction of the shown photo's width
	 * @param y the same, of its height
	 */
	void onPhotoTap(View view, float x, float y);
}
