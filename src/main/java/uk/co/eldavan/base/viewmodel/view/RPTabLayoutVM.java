/*
 * Holds a bindable tab layout id and the application passed in. It has no teardown work, so
 * doClearDown is empty.
 */
package uk.co.eldavan.base.viewmodel.view;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPTabLayoutVM extends ViewModel {

	protected final RPMainApplication rpApp;

	@Bindable
	public final Integer tabLayoutId;

	RPTabLayoutVM(RPMainApplication rpApp, int tabLayoutId) {
		super();

		this.rpApp = rpApp;
		this.tabLayoutId = tabLayoutId;
	}

	@Override
	protected void doClearDown() {

	}
}
