package nl.q42.widm.data.remote

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.connectrpc.ProtocolClientConfig
import com.connectrpc.impl.ProtocolClient
import com.connectrpc.okhttp.ConnectOkHttpClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import nl.q42.widm.actionresult.domain.ActionResult
import nl.q42.widm.api.identity.v1.IdentityServiceClient
import nl.q42.widm.api.pool.v1.PoolServiceClient
import nl.q42.widm.core.network.BackendUrl
import nl.q42.widm.data.local.IdentityLocalDataSource
import nl.q42.widm.data.remote.api.MainJsonApi
import nl.q42.widm.glue.PbandkStrategy
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import stubs.server.StubServer

/** The data sources through the real ProtocolClient, Retrofit and OkHttp against the stand-in. */
@RunWith(AndroidJUnit4::class)
class RemoteDataSourcesTest {
    /**
     * Started as a field, so each new instance JUnit makes for a test starts its own server, and
     * tearDown stops it.
     */
    private val server = StubServer().start()
    private val rpcUrl = BackendUrl.or("https://rpc.showapp.example/")
    private val webUrl = BackendUrl.or("https://web.showapp.example/")
    private val okHttp = OkHttpClient()
    private val protocol = ProtocolClient(ConnectOkHttpClient(okHttp), ProtocolClientConfig(rpcUrl, PbandkStrategy()))
    private val local = IdentityLocalDataSource(ApplicationProvider.getApplicationContext())
    private val pools = PoolRemoteDataSource(local, PoolServiceClient(protocol), webUrl)

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun poolIsCreatedAndReadBackAfterSignUp() = runBlocking {
        val identity = IdentityRemoteDataSource(IdentityServiceClient(protocol), local, webUrl)
        val signUp = identity.passwordSignup("ann@example.org", "secret-password")
        local.saveIdentity((signUp as ActionResult.Success).data.identityEntity)

        val created = (pools.createPool("Friends") as ActionResult.Success).data
        val read = (pools.getPool(created.poolId) as ActionResult.Success).data
        assertEquals("Friends", read.name)
        // The pool's one member is the player who created it.
        assertEquals(1, read.members.size)
    }

    @Test
    fun callWithoutCredentialsIsUnauthorized() = runBlocking {
        // Nothing has been saved to local in this test, so the call carries no credentials.
        assertTrue(pools.getPools() is ActionResult.Error.UnAuthorized)
    }

    @Test
    fun publicConfigIsReadFromConfigJson() = runBlocking {
        // Parses JSON with kotlinx serialization, and NetworkResponseAdapterFactory adapts the
        // calls that MainJsonApi declares.
        val retrofit = Retrofit.Builder().baseUrl(webUrl).client(okHttp)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory()).build()
        val config = PublicConfigRemoteDataSource(retrofit.create(MainJsonApi::class.java), "").getGlobalConfig()
        assertEquals(8, (config as ActionResult.Success).data.lastEpisodeId)
    }
}
