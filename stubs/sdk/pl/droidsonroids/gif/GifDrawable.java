// Stands in for android-gif-drawable's GifDrawable (served only with Android-only native code):
// shows the GIF's first frame, still.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

	public GifDrawable(String filePath) throws IOException {
		super((Resources) null, BitmapFactory.decodeFile(filePath));
		if (getBitmap() == null) {
			throw new IOException("not an image: " + filePath);
		}
	}
}
