package com.zenrivio.view.home.contract;

import com.zenrivio.basics.bean.JsonListView;

/**
 * Raw JsonListView: SpecificFragment also inherits the raw type through RefreshAndMoreFragment,
 * and a class cannot implement both the raw and a parameterized form.
 */
public interface SpecificView extends JsonListView {

}
