package com.raldador.cutepet

import apistub.ApiServer

/**
 * The API stand-in for tests: started once per test class loader, before the app builds its HTTP
 * clients, with the hosts setting pointed at it.
 */
object ApiTestServer {
    val server: ApiServer by lazy {
        ApiServer().start().also { System.setProperty("cutepet.host", it.url()) }
    }
}
