/*
 * Empty MvpView contract with no methods of its own; DetailPresenter uses it.
 */
package com.zenrivio.view.home.contract;

import com.core.lib.base.mvp.MvpView;

public interface DetailView extends MvpView {

}
