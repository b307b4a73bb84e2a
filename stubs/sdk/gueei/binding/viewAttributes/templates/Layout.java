// Stand-in for gueei android-binding (not served): the layout an item template inflates.
package gueei.binding.viewAttributes.templates;

public abstract class Layout {

	private final int defaultLayoutId;

	protected Layout(int defaultLayoutId) {
		this.defaultLayoutId = defaultLayoutId;
	}

	public int getDefaultLayoutId() {
		return defaultLayoutId;
	}
}
