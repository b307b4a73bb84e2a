// Stand-in for gueei android-binding (not served): a view that adds attributes of its own.
package gueei.binding;

import android.view.View;

public interface IBindableView<T extends View> {

	/**
	 * @return the attribute named in the layout, or null when the view has none of that name
	 */
	ViewAttribute<? extends View, ?> createViewAttribute(String attributeId);
}
