// Stand-in for gueei android-binding (not served): how a view attribute follows its source.
package gueei.binding;

public enum BindingType {
	/** Not bound. */
	NoBinding,
	/** The view follows the source. */
	OneWay,
	/** The view follows the source and hands its own changes back. */
	TwoWay
}
