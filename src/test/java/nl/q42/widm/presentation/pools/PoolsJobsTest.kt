/*
 * Runs the app's pool screens end to end under Robolectric against the in-process server from
 * BackendRule. AnnAndBobInAPool builds two accounts and a shared pool through direct RPC calls and
 * logs the first account into the app. Each test then taps through MainActivity and checks the
 * outcome both on screen and by asking the server directly. The RuleChain order matters: the
 * server must run before the fixture calls it, and the fixture's login must finish before the
 * activity is launched. The ComposeTestRule.waitFor and tap extensions at the end carry every UI
 * step.
 */
package nl.q42.widm.presentation.pools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.q42.widm.BackendRule
import nl.q42.widm.DaggerMainApplication_HiltComponents_SingletonC.SingletonCImpl
import nl.q42.widm.MainActivity
import nl.q42.widm.MainApplication
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.pool.v1.CreatePoolRequest
import nl.q42.widm.api.pool.v1.CreatePoolResponse
import nl.q42.widm.api.pool.v1.GetPoolRequest
import nl.q42.widm.api.pool.v1.GetPoolResponse
import nl.q42.widm.api.pool.v1.GetPoolsResponse
import nl.q42.widm.api.pool.v1.PreviewPoolRequest
import nl.q42.widm.api.pool.v1.JoinPoolRequest
import nl.q42.widm.api.user.v1.Gender
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.domain.repo.AppSettingsRepository
import nl.q42.widm.domain.repo.EpisodesRepository
import nl.q42.widm.domain.repo.IdentityRepository
import nl.q42.widm.domain.repo.ProfileRepository
import nl.q42.widm.domain.repo.QuizRepository
import nl.q42.widm.domain.repo.UserEpisodeResultRepository
import nl.q42.widm.domain.usecase.identity.PasswordLoginUseCase
import nl.q42.widm.domain.usecase.identity.RestoreUserStateUseCase
import pbandk.Message
import pbandk.encodeToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.Call
import stubs.server.RpcError

/**
 * The pool jobs from the app's start against the stand-in: Ann, who has seen the
 * onboarding, is logged in on this phone and admin of "Friday friends", which Bob joined.
 */
@RunWith(AndroidJUnit4::class)
class PoolsJobsTest {
    private val backend = BackendRule()
    /**
     * The fixture gets the same BackendRule, so its setup calls and the tests' checks go to the
     * server the app uses.
     */
    private val pool = AnnAndBobInAPool(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(pool).around(compose)

    private fun waitFor(text: String, description: Boolean = false) = compose.waitFor(text, description)

    private fun tap(text: String, description: Boolean = false) = compose.tap(text, description)

    /**
     * Sets the first editable field's whole text through SetText instead of typing keys, so
     * earlier input such as a rejected name is replaced, not appended to.
     */
    private fun type(text: String) =
        compose.onAllNodes(hasSetTextAction()).onFirst().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    private fun openPools() {
        tap("Back", description = true) // the dashboard's menu button
        tap("Pools")
        waitFor("My pools")
    }

    private fun openPool() {
        openPools()
        tap(POOL)
        // Bob's name in the member list shows that the pool detail has loaded.
        waitFor("Bob")
    }

    /** Opens the pool's info and its manage sheet, and taps [item] there. */
    private fun manage(item: String) {
        openPool()
        tap("Pool info", description = true)
        // Ann's name shows that the info has loaded before its manage button is tapped.
        waitFor("Ann")
        tap("Manage pool", description = true)
        tap(item)
    }

    /**
     * Lists pools as the server sees them for a token, Ann's by default. GetPools takes no
     * request, so null is passed and rpc sends an empty body.
     */
    private fun remotePools(token: String = pool.ann) = (pool.rpc("pool.v1.PoolService/GetPools", null, token) as GetPoolsResponse).pools

    private fun remotePool() = (pool.rpc("pool.v1.PoolService/GetPool", GetPoolRequest(pool.poolId), pool.ann) as GetPoolResponse).pool!!

    /**
     * Top edge of the one clickable node whose text is exactly this, used to compare row order.
     * fetchSemanticsNode fails when no node matches, or more than one does.
     */
    private fun top(text: String) = compose.onNode(hasText(text) and hasClickAction()).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun myPoolsListsTheStandInsPools() {
        openPools()
        waitFor(POOL)
        // Two players: Ann, and Bob, who joined in the fixture.
        waitFor("2 players")
    }

    @Test
    fun createPoolRejectsAShortNameThenOpensTheNewPool() {
        openPools()
        tap("Create a pool", description = true)
        waitFor("New pool")
        // A one-letter name is below the 2-letter minimum that the error names, so no pool is
        // created.
        type("X")
        tap("Create pool")
        waitFor("Use 2 to 20 letters")
        type("Quiz night")
        tap("Create pool")
        waitFor("Your pool was created")
        waitFor("Quiz night")
        // The new pool is listed after the fixture's pool, in the order the server returns them.
        assertEquals(listOf(POOL, "Quiz night"), remotePools().map { it.name })
    }

    @Test
    fun poolDetailRanksItsMembers() {
        openPool()
        waitFor("You")
        // Equal scores: ranked by name.
        assertTrue(top("Ann") < top("Bob"))
    }

    @Test
    fun poolInfoThenLeaveThePool() {
        manage("Leave pool")
        tap("OK")
        waitFor("You left the pool")
        waitFor("You are not in a pool yet")
        // Ann's list is empty while Bob still sees the pool, so only Ann's membership was removed.
        assertEquals(emptyList<Any>(), remotePools())
        assertEquals(listOf(POOL), remotePools(pool.bob).map { it.name })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun editTheNameAndAvatarThenRemoveTheAvatar() {
        manage("Edit pool")
        waitFor(POOL)
        // Replaces the current pool name shown in the field.
        type("Friday club")
        pickPhoto()
        // The avatar's description changing to "Pool picture" confirms that the picked file was
        // loaded before saving.
        waitFor("Pool picture", description = true)
        tap("Save")
        waitFor("Your pool was saved")
        assertEquals("Friday club", remotePool().name)
        // The server keeps a path once an avatar has been uploaded.
        assertNotNull(remotePool().avatarPath)
        tap("Manage pool", description = true)
        tap("Edit pool")
        waitFor("Pool picture", description = true)
        tap("Change profile picture", description = true)
        tap("Delete photo")
        waitFor("No pool picture", description = true)
        tap("Save")
        // Polls the server until the path is cleared, because the save completes asynchronously
        // and no confirmation text is awaited here.
        compose.waitUntil(10_000) { remotePool().avatarPath == null }
    }

    /** Picks a small picture in the gallery that the avatar button's sheet opens. */
    private fun pickPhoto() {
        tap("Change profile picture", description = true)
        tap("Choose photo")
        // The 64×64 PNG is written to the activity's cache before the picker result is delivered,
        // so the returned URI points to an existing file.
        val photo = File(compose.activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker intent is started asynchronously after the tap, so the test waits until
        // Robolectric records it.
        compose.waitUntil(10_000) { shadowOf(compose.activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Returns RESULT_OK with the file URI to the launcher that started the request, on the UI
        // thread.
        compose.runOnUiThread { shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) }
    }

    @Test
    fun transferTheAdminRoleToBob() {
        manage("Transfer admin role")
        waitFor("Current admin", description = true)
        // Tapping Bob in the member list asks for confirmation.
        tap("Bob")
        waitFor("Make Bob the admin of this pool?")
        tap("Make admin")
        waitFor("The admin role was transferred")
        // Compared with Bob's user id from his sign-up.
        assertEquals(pool.bobId, remotePool().adminUserId)
    }

    @Test
    fun inviteLinkWithTheJoinTokenAndANewLink() {
        openPool()
        tap("Invite players", description = true)
        waitFor("Got it")
        // With the clock paused, the notice can be caught mid-fade. After 100 ms of frames it must
        // still be on screen.
        compose.mainClock.autoAdvance = false
        tap("Got it")
        Thread.sleep(500) // time for a close that skips the fade to land
        ShadowLooper.idleMainLooper()
        compose.mainClock.advanceTimeBy(100)
        assertTrue(compose.onAllNodesWithText("Got it").fetchSemanticsNodes().isNotEmpty()) // the notice fades out first
        compose.mainClock.autoAdvance = true
        // Back on the automatic clock the fade finishes and the notice leaves the tree.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Got it").fetchSemanticsNodes().isEmpty() }
        tap("Share link")
        // The shared link ends with the fixture's join token as its query parameter.
        assertTrue(sharedText().endsWith("?token=${pool.joinToken}"))
        tap("Make a new link", description = true)
        waitFor("The old link will no longer work.")
        tap("Make a new link")
        waitFor("A new invite link was made")
        // Making a new link gives the pool a new token on the server.
        val newToken = remotePool().joinToken!!
        assertNotEquals(pool.joinToken, newToken)
        tap("Share link")
        assertTrue(sharedText().endsWith("?token=$newToken"))
        // The old token no longer previews the pool: the server answers with RpcError.
        assertThrows(RpcError::class.java) { pool.rpc("pool.v1.PoolService/PreviewPool", PreviewPoolRequest(pool.joinToken), pool.bob) }
    }

    private fun sharedText(): String {
        // Idles first so the share intent started by the tap has been recorded.
        // nextStartedActivity also removes it, so each call reads the next share.
        compose.waitForIdle()
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        return intent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun joinBobsPoolByItsInviteLinkAndRejectAnInvalidOne() {
        // Bob creates a second pool on the server only; Ann is not in it yet.
        val bobs = (pool.rpc("pool.v1.PoolService/CreatePool", CreatePoolRequest("Bob's club"), pool.bob) as CreatePoolResponse).pool!!
        // Waits for the dashboard so the links arrive at a running activity.
        waitFor("Back", description = true)
        // An unknown token gets an error dialog, which is closed before the valid link is opened.
        openLink("https://web.showapp.example/pools/join?token=nonsense")
        waitFor("This invite link is not valid (anymore).")
        tap("OK")
        openLink("https://web.showapp.example/pools/join?token=${bobs.joinToken}")
        waitFor("Bob invites you to join the pool Bob's club.")
        tap("Join")
        waitFor("You joined the pool")
        waitFor("Bob's club")
        waitFor("Ann")
        // Ann is now in both pools on the server.
        assertEquals(listOf(POOL, "Bob's club"), remotePools().map { it.name })
    }

    /**
     * Delivers the VIEW intent to the running MainActivity through onNewIntent on the UI thread,
     * without starting a new activity.
     */
    private fun openLink(uri: String) = compose.runOnUiThread {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(compose.activity, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private companion object {
        const val POOL = AnnAndBobInAPool.POOL
    }
}

/**
 * Ann and Bob at the stand-in, both with a profile, in Ann's pool [POOL]; then Ann logs in on this
 * phone as the log-in screen does, with the onboarding seen. [beforeLogin] runs just before that.
 */
internal class AnnAndBobInAPool(private val backend: BackendRule, private val beforeLogin: AnnAndBobInAPool.() -> Unit = {}) :
    ExternalResource() {
    // Set in before(): both users' JWTs, Bob's user id, and the pool's id and original join token.
    // Reading any of them before the rule has run throws UninitializedPropertyAccessException.
    lateinit var ann: String
    lateinit var bob: String
    lateinit var bobId: String
    lateinit var poolId: String
    lateinit var joinToken: String

    // Calls a server method directly, without going through the app. A null request goes out as an
    // empty byte array. The response is untyped, so callers cast it.
    fun rpc(method: String, request: Message?, token: String?) =
        backend.server.backend.call(method, Call(request?.encodeToByteArray() ?: ByteArray(0), token))

    // Signs up with the shared password, then sets a profile with that sign-up's JWT, so the
    // account has the name the pool screens show.
    private fun account(email: String, name: String): PasswordSignUpResponse {
        val signUp = rpc("identity.v1.IdentityService/PasswordSignUp", PasswordSignUpRequest(email, PASSWORD), null) as PasswordSignUpResponse
        rpc("user.v1.UserProfileService/SetProfile", SetProfileRequest(name, Gender.OTHER, 30), signUp.credentials!!.userJwt)
        return signUp
    }

    override fun before() {
        ann = account("ann@mail.example", "Ann").credentials!!.userJwt
        val bobs = account("bob@mail.example", "Bob")
        bob = bobs.credentials!!.userJwt
        bobId = bobs.userId
        // The pool is created with Ann's token; Bob then joins it with the token that the creation
        // returned.
        val pool = (rpc("pool.v1.PoolService/CreatePool", CreatePoolRequest(POOL), ann) as CreatePoolResponse).pool!!
        poolId = pool.poolId
        joinToken = pool.joinToken!!
        rpc("pool.v1.PoolService/JoinPool", JoinPoolRequest(joinToken), bob)
        // beforeLogin runs after the server data exists but before the app has a user, so a caller
        // can add server state first.
        beforeLogin()
        val c = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as SingletonCImpl
        // The use case is built from the repositories of the app's Hilt singleton component, so
        // the login and the state restore write into the instances the activity will use.
        val restore = RestoreUserStateUseCase(
            c.profileRepository.get() as ProfileRepository, c.episodesRepository.get() as EpisodesRepository,
            c.userEpisodeResultRepository.get() as UserEpisodeResultRepository, c.quizRepository.get() as QuizRepository,
        )
        // runBlocking makes the login and the settings writes finish before before() returns, and
        // so before the activity starts.
        runBlocking {
            PasswordLoginUseCase(c.identityRepository.get() as IdentityRepository, restore)("ann@mail.example", PASSWORD)
            (c.appSettingsRepository.get() as AppSettingsRepository).apply {
                setIsOnboardingShown(true)
                setIsOnboardingWelcomeShownForCurrentUser(true)
                setIsNewAccountOverlayShown(true)
            }
        }
    }

    companion object {
        const val PASSWORD = "secret123"
        const val POOL = "Friday friends"
    }
}

/** Waits until a node shows [text] (or has it as content description); prints the screen when none does. */
internal fun ComposeTestRule.waitFor(text: String, description: Boolean = false) = try {
    // Each poll runs the tasks posted to Robolectric's main looper, which advancing the Compose
    // clock alone does not run.
    waitUntil(10_000) {
        ShadowLooper.idleMainLooper()
        (if (description) onAllNodesWithContentDescription(text) else onAllNodesWithText(text, substring = true))
            .fetchSemanticsNodes().isNotEmpty()
    }
} catch (e: Throwable) {
    // Prints the whole semantics tree when the wait fails, so the failure shows what was on
    // screen, then rethrows.
    println(onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
    throw e
}

/** Taps the first clickable node showing [text], past the app buttons' 500 ms double-tap guard. */
internal fun ComposeTestRule.tap(text: String, description: Boolean = false) {
    waitFor(text, description)
    // 600 ms clears the 500 ms window even when the previous tap has just happened.
    mainClock.advanceTimeBy(600)
    val matcher = if (description) hasContentDescription(text) else hasText(text, substring = true)
    // Only clickable matches are tapped, so a label inside a button resolves to the button, and
    // onFirst picks one when several match.
    onAllNodes(matcher and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
}
