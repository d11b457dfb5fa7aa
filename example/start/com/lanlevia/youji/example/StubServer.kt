package com.lanlevia.youji.example

import java.io.File
import java.net.ServerSocket

/**
 * Starts the server stub (stubs/YoujiServer.java) once in this JVM and points every HTTP request at
 * it through the JVM's proxy settings: http.proxyPort when given, else a free port.
 */
object StubServer {
    const val NEWEST_VERSION = "2.0.0"
    val dir = File(System.getProperty("java.io.tmpdir"), "youji-stub-" + ProcessHandle.current().pid())
    val pluginDir = File(dir, "plugins")

    @Synchronized
    fun start() {
        if (System.getProperty("youji.stub") != null) return
        val port = System.getProperty("http.proxyPort") ?: ServerSocket(0).use { it.localPort.toString() }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", port)
        pluginDir.mkdirs()
        val apk = File(dir, "app-$NEWEST_VERSION.apk").apply { writeText("apk $NEWEST_VERSION") }
        Class.forName("YoujiServer").getMethod("main", Array<String>::class.java)
            .invoke(null, arrayOf(port, NEWEST_VERSION, apk.path, pluginDir.path))
        System.setProperty("youji.stub", port)
    }
}
