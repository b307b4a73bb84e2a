// Stand-in for gueei android-binding (not served): one layout for every item.
package gueei.binding.viewAttributes.templates;

public class SingleTemplateLayout extends Layout {

	public SingleTemplateLayout(int layoutId) {
		super(layoutId);
	}
}
