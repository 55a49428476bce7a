/*
 * Event value carrying one menu title, set once at construction and only read afterwards.
 */
package com.zenrivio.bean.RxBusBean;

public class ChangeMenuEvent {

    private String menuTitle;

    public ChangeMenuEvent(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getMenuTitle() {
        return menuTitle;
    }
}
