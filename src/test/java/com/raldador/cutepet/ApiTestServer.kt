package com.raldador.cutepet

import apistub.ApiServer

/**
 * The API stand-in for tests, started once per test class loader. Surefire sets the hosts setting
 * ("cutepet.host", with the port of this build) for the whole run, so the app's HTTP clients point
 * here whichever test builds them first; elsewhere a free port is taken and the setting set.
 */
object ApiTestServer {
    val server: ApiServer by lazy {
        val host = System.getProperty("cutepet.host")
        if (host == null) {
            ApiServer().start().also { System.setProperty("cutepet.host", it.url()) }
        } else {
            ApiServer().start(java.net.URI(host).port)
        }
    }
}
