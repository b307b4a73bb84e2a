// Stand-in for gueei android-binding (not served): what changed in an observable collection.
package gueei.binding;

public class CollectionChangedEventArg {

	public enum Action {
		Add, Remove, Replace, Reset
	}

	private final Action action;

	public CollectionChangedEventArg(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}
}
