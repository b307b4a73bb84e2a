// Stand-in for gueei android-binding (not served): a view event that runs the bound command.
package gueei.binding.viewAttributes;

import android.view.View;

import gueei.binding.BindingType;
import gueei.binding.Command;
import gueei.binding.ViewAttribute;

public abstract class ViewEventAttribute<Tv extends View> extends ViewAttribute<Tv, Command> {

	private Command command;

	public ViewEventAttribute(Tv view, String attributeId) {
		super(Command.class, view, attributeId);
		registerToListener(view);
	}

	/**
	 * Hooks the attribute to the view's event; called once, from the constructor.
	 */
	protected abstract void registerToListener(Tv view);

	public void invokeCommand(View view, Object... args) {
		if (command != null) {
			command.Invoke(view, args);
		}
	}

	@Override
	protected void doSetAttributeValue(Object newValue) {
		command = newValue instanceof Command ? (Command) newValue : null;
	}

	@Override
	public Command get() {
		return command;
	}

	@Override
	protected BindingType AcceptThisTypeAs(Class<?> type) {
		return BindingType.OneWay;
	}
}
