/*
 * Posts any object on the default EventBus to its registered subscribers.
 */
package com.lanrotro.basicmodule.event

import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    fun post(event: Any) = EventBus.getDefault().post(event)
}
