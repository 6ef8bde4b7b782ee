/*
 * Turns two event listeners into a MicroService start callback, registering them for the script's
 * "ready" and "validatePasswordResult" events when the service starts.
 */
package com.lanrenor.mediatoolkit.registerform

import org.liquidplayer.service.MicroService

internal class ServiceListenerRegistrar(
    private val readyListener: MicroService.EventListener,
    private val validationListener: MicroService.EventListener
) : MicroService.ServiceStartListener {

    override fun onStart(service: MicroService) {
        service.addEventListener("ready", readyListener)
        service.addEventListener("validatePasswordResult", validationListener)
    }
}
