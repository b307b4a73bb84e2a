/*
 * Installs itself as a SuspensionGroupView's listener and forwards each group and child pair to
 * every registered SuspensionGroupListener, so several bindings can react to one view.
 */
package com.bk.android.time.ui.widget.binding;

import android.view.View;

import com.bk.android.ui.widget.SuspensionGroupListener;
import com.bk.android.ui.widget.SuspensionGroupView;

import gueei.binding.listeners.ViewMulticastListener;

public class SuspensionGroupMulticastListener extends ViewMulticastListener<SuspensionGroupListener> implements SuspensionGroupListener {
	@Override
	public void onSuspensionGroup(int group, int child) {
		for (SuspensionGroupListener listener : listeners) {
			listener.onSuspensionGroup(group, child);
		}	
	}
	@Override
	public void registerToView(View view) {
		// Other view types get no listener, so their bindings receive nothing.
		if (view instanceof SuspensionGroupView) {
			((SuspensionGroupView)view).setOnSuspensionGroupListener(this);
		}
	}
	
}
