/*
 * One lazily started server is shared by all tests in the class loader, plus a raw POST helper
 * that bypasses the app's own clients.
 */
package com.raldador.cutepet

import apistub.ApiServer
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The API stand-in for tests, started once per test class loader. Surefire sets the hosts setting
 * ("cutepet.host", with the port of this build) for the whole run, so the app's HTTP clients point
 * here whichever test builds them first; elsewhere a free port is taken and the setting set.
 */
object ApiTestServer {
    val server: ApiServer by lazy {
        val host = System.getProperty("cutepet.host")
        // With no property set, the server takes a free port and publishes its URL so that clients
        // built later find it.
        if (host == null) {
            ApiServer().start().also { System.setProperty("cutepet.host", it.url()) }
        } else {
            // With the property set, the server reuses that port so it answers where the app's
            // clients already point.
            ApiServer().start(java.net.URI(host).port)
        }
    }

    /** Another phone's request straight to the stand-in: its whole answer (status, msg, info). */
    fun post(path: String, json: String = "{}", token: String? = null): JSONObject {
        val connection = URL(server.url() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        token?.let { connection.setRequestProperty("token", it) }
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Reading the answer sends the request. An error status makes inputStream throw, and a
        // body that is not JSON fails in JSONObject.
        return JSONObject(connection.inputStream.reader().readText())
    }
}
