/*
 * Event type with no fields; its class alone identifies the event.
 */
package com.zenrivio.bean.RxBusBean;

public class ShowEvent {

}
