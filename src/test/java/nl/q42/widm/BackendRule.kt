package nl.q42.widm

import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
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

/**
 * The stand-in's data files copied to a temporary folder, so a test can change [config]; the
 * stand-in started after this rule serves them from there.
 */
class StubDataCopy : TemporaryFolder() {
    val config: File get() = File(root, "config.json")

    override fun before() {
        super.before()
        File("stubs/server/data").copyRecursively(root, overwrite = true)
        System.setProperty(StubServer.DATA_PROPERTY, root.path)
    }

    override fun after() {
        System.clearProperty(StubServer.DATA_PROPERTY)
        super.after()
    }
}
