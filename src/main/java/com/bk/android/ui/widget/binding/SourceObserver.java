/*
 * Observer on a grid template attribute. On each change, it takes the template's latest inflate
 * result and rebinds the source attribute's stored value onto those views.
 */
package com.bk.android.ui.widget.binding;

import gueei.binding.IObservable;
import gueei.binding.Observer;

import java.util.Collection;

class SourceObserver implements Observer {

	final GridSourceAttribute owner;
	
	SourceObserver(GridSourceAttribute owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators) {
		owner.inflateResult = owner.templateAttribute.get();
		owner.doSetAttributeValue(owner.value);
	}

}
