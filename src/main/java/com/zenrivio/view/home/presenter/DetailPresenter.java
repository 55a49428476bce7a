/*
 * Extends WeakViewRef typed on DetailView and adds no members of its own.
 */
package com.zenrivio.view.home.presenter;

import com.core.lib.base.mvp.WeakViewRef;
import com.zenrivio.view.home.contract.DetailView;

public class DetailPresenter extends WeakViewRef<DetailView> {

}
