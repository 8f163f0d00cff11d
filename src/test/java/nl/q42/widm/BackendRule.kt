package nl.q42.widm

import org.junit.rules.ExternalResource
import stubs.server.StubServer

/**
 * Starts the backend stand-in on 127.0.0.1 for one test, on the port that the build reserves
 * (stub.server.port); the build points the app's base URLs (backend.url) at that port before
 * Robolectric creates the application.
 */
class BackendRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().start()
    }

    override fun after() {
        server.stop()
    }
}
