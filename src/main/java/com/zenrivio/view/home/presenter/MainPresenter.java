/*
 * Extends WeakViewRef typed on MainView and adds no members of its own.
 */
package com.zenrivio.view.home.presenter;

import com.core.lib.base.mvp.WeakViewRef;
import com.zenrivio.view.home.contract.MainView;

public class MainPresenter extends WeakViewRef<MainView> {

}
