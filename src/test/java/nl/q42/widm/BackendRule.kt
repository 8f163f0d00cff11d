package nl.q42.widm

import nl.q42.widm.core.network.BackendUrl
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/**
 * Starts the backend stand-in on a free port of 127.0.0.1 and points the app's base URLs at it;
 * put it outside the activity rule (RuleChain.outerRule(backend).around(compose)).
 */
class BackendRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer(port = 0).start()
        System.setProperty(BackendUrl.PROPERTY, server.baseUrl)
    }

    override fun after() {
        server.stop()
        System.clearProperty(BackendUrl.PROPERTY)
    }
}
