/*
 * A plain stand-in for the app's backend, not the real server: the state and the answers of the
 * 29 Connect calls, kept in memory. StubServer.kt carries it over HTTP.
 */
package stubs.server

import java.io.File
import java.security.SecureRandom
import java.util.UUID
import java.util.logging.Logger
import nl.q42.widm.api.domain.v1.EpisodeStage
import nl.q42.widm.api.domain.v1.FinalResult
import nl.q42.widm.api.domain.v1.PastEpisode
import nl.q42.widm.api.domain.v1.PublicConfig
import nl.q42.widm.api.domain.v1.QuestionStage
import nl.q42.widm.api.identity.v1.ApiCredentials
import nl.q42.widm.api.identity.v1.ChangePasswordRequest
import nl.q42.widm.api.identity.v1.PasswordLoginRequest
import nl.q42.widm.api.identity.v1.PasswordLoginResponse
import nl.q42.widm.api.identity.v1.PasswordSignUpRequest
import nl.q42.widm.api.identity.v1.PasswordSignUpResponse
import nl.q42.widm.api.identity.v1.Provider
import nl.q42.widm.api.identity.v1.ProviderLoginRequest
import nl.q42.widm.api.identity.v1.ProviderLoginResponse
import nl.q42.widm.api.identity.v1.ResetPasswordRequest
import nl.q42.widm.api.identity.v1.ResetPasswordResponse
import nl.q42.widm.api.identity.v1.SendPasswordResetTokenRequest
import nl.q42.widm.api.identity.v1.UserState
import nl.q42.widm.api.pool.v1.CreatePoolRequest
import nl.q42.widm.api.pool.v1.CreatePoolResponse
import nl.q42.widm.api.pool.v1.GetPoolRequest
import nl.q42.widm.api.pool.v1.GetPoolResponse
import nl.q42.widm.api.pool.v1.GetPoolsResponse
import nl.q42.widm.api.pool.v1.JoinPoolRequest
import nl.q42.widm.api.pool.v1.JoinPoolResponse
import nl.q42.widm.api.pool.v1.LeavePoolRequest
import nl.q42.widm.api.pool.v1.Pool
import nl.q42.widm.api.pool.v1.PoolAvailability
import nl.q42.widm.api.pool.v1.PoolMember
import nl.q42.widm.api.pool.v1.PoolPreview
import nl.q42.widm.api.pool.v1.PoolSummary
import nl.q42.widm.api.pool.v1.PreviewPoolRequest
import nl.q42.widm.api.pool.v1.PreviewPoolResponse
import nl.q42.widm.api.pool.v1.ResetJoinTokenRequest
import nl.q42.widm.api.pool.v1.ResetJoinTokenResponse
import nl.q42.widm.api.pool.v1.SetAdminRequest
import nl.q42.widm.api.pool.v1.UpdatePoolRequest
import nl.q42.widm.api.storage.v1.GetAvatarUploadUrlRequest
import nl.q42.widm.api.storage.v1.GetAvatarUploadUrlResponse
import nl.q42.widm.api.timeline.v1.GetTimeLineForPeerRequest
import nl.q42.widm.api.timeline.v1.GetTimeLineForPeerResponse
import nl.q42.widm.api.timeline.v1.GetTimeLineResponse
import nl.q42.widm.api.timeline.v1.TimeLineCandidate
import nl.q42.widm.api.timeline.v1.TimeLineCandidateState
import nl.q42.widm.api.timeline.v1.TimeLineItem
import nl.q42.widm.api.timeline.v1.TimeLineItemQuestion
import nl.q42.widm.api.timeline.v1.TimeLineItemVote
import nl.q42.widm.api.user.v1.AnswerQuestionRequest
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.FinalUserResult
import nl.q42.widm.api.user.v1.GetProfileResponse
import nl.q42.widm.api.user.v1.GetUserEpisodeResultResponse
import nl.q42.widm.api.user.v1.QuestionAnswer
import nl.q42.widm.api.user.v1.SetNotificationTokenRequest
import nl.q42.widm.api.user.v1.SetProfileRequest
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import nl.q42.widm.api.user.v1.UserEpisodeResult
import nl.q42.widm.api.user.v1.UserEpisodeResultStatus
import nl.q42.widm.api.user.v1.UserProfile
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString
import nl.q42.widm.api.pool.v1.ClaimAvatarUploadRequest as PoolClaimAvatarUploadRequest
import nl.q42.widm.api.pool.v1.ClaimAvatarUploadResponse as PoolClaimAvatarUploadResponse
import nl.q42.widm.api.pool.v1.ClearAvatarRequest as PoolClearAvatarRequest
import nl.q42.widm.api.user.v1.ClaimAvatarUploadRequest as UserClaimAvatarUploadRequest
import nl.q42.widm.api.user.v1.ClaimAvatarUploadResponse as UserClaimAvatarUploadResponse

/** A failed call: [code] is the Connect code name, [reason] goes into the `domain.v1.ErrorInfo` detail. */
class RpcError(val code: String, val reason: String, message: String) : Exception(message)

/** One request: its binary protobuf body and the bearer token it carried, if any. */
class Call(private val body: ByteArray, val token: String?) {
    /**
     * Every body is decoded as binary protobuf; Connect also has a JSON codec, which this stub
     * does not read.
     */
    fun <T : Message> read(companion: Message.Companion<T>): T = companion.decodeFromByteArray(body)
}

/**
 * The calls of section C, with the state they change. The game data (episode, question, results of
 * past episodes, final result) is `config.json` in [dataDir], read on every call.
 *
 * Plain rules instead of a scoring engine:
 * - the result of an episode keeps the points a user put on candidates that episode's
 *   `pastEpisodes[].episodeResult` does not list as eliminated (no vote: NOT_VOTED, 0 points);
 * - once `finalResult` is set, its episode's result adds, for each episode, the points put on the
 *   mole candidate and [ANSWER_POINTS] per correct quiz answer;
 * - a timeline lists the past episodes up to `lastCalculatedEpisode`; pool scores are the results
 *   of that episode.
 *
 * Provider (Google) login takes any non-empty id token; the token names the account, so the same
 * token logs into the same account.
 */
class StubBackend(private val dataDir: File, private val uploadUrl: () -> String) {
    private class Account(val userId: String, var password: String?)
    private class PoolState(val id: String, var name: String, var adminUserId: String, var joinToken: String) {
        val members = mutableListOf(adminUserId)
        var avatarPath: String? = null
    }

    private val log = Logger.getLogger("stubs.server")
    private val random = SecureRandom()
    private var lastId = 0
    private val accounts = mutableMapOf<String, Account>() // by lower-case e-mail, or "google:<token>"
    private val tokens = mutableMapOf<String, String>() // login token -> user id
    private val profiles = mutableMapOf<String, UserProfile>()
    private val avatarPaths = mutableMapOf<String, String>()
    private val pools = linkedMapOf<String, PoolState>()
    private val votes = mutableMapOf<String, MutableMap<Int, Map<String, Int>>>()
    private val answers = mutableMapOf<String, MutableMap<Int, String>>()
    private val resetCodes = mutableMapOf<String, String>()
    private val uploads = mutableMapOf<String, ByteArray?>() // claim id -> uploaded image
    private val avatars = mutableMapOf<String, ByteArray>() // avatar path -> image
    private val notificationTokens = mutableMapOf<String, String>()

    /** The last password-reset code made for [email], as the log shows it. */
    @Synchronized fun resetCode(email: String): String? = resetCodes[key(email)]

    @Synchronized fun notificationToken(userId: String): String? = notificationTokens[userId]

    @Synchronized fun avatar(path: String): ByteArray? = avatars[path]

    /** Stores an uploaded image under a claim id handed out by GetAvatarUploadUrl; false for others. */
    @Synchronized fun upload(claimId: String, image: ByteArray): Boolean =
        (claimId in uploads).also { if (it) uploads[claimId] = image }

    /** Answers [method] (`<package>.<Service>/<Method>`); null stands for an empty message. */
    @Synchronized fun call(method: String, call: Call): Message? {
        val handler = methods[method] ?: throw RpcError("unimplemented", "unknown_method", "No method $method")
        return handler(call)
    }

    private val methods: Map<String, (Call) -> Message?> = mapOf(
        "identity.v1.IdentityService/PasswordSignUp" to { c -> signUp(c.read(PasswordSignUpRequest)) },
        "identity.v1.IdentityService/PasswordLogin" to { c -> passwordLogin(c.read(PasswordLoginRequest)) },
        "identity.v1.IdentityService/ProviderLogin" to { c -> providerLogin(c.read(ProviderLoginRequest)) },
        "identity.v1.IdentityService/SendPasswordResetToken" to { c -> sendResetCode(c.read(SendPasswordResetTokenRequest)) },
        "identity.v1.IdentityService/ResetPassword" to { c -> resetPassword(c.read(ResetPasswordRequest)) },
        "identity.v1.IdentityService/ChangePassword" to { c -> changePassword(user(c), c.read(ChangePasswordRequest)) },
        "identity.v1.IdentityService/DeleteAccount" to { c -> deleteAccount(user(c)) },
        "user.v1.UserProfileService/GetProfile" to { c -> user(c).let { GetProfileResponse(it, profile(it)) } },
        "user.v1.UserProfileService/SetProfile" to { c -> setProfile(user(c), c.read(SetProfileRequest)) },
        "user.v1.UserProfileService/ClaimAvatarUpload" to { c ->
            val path = claim(c.read(UserClaimAvatarUploadRequest).claimId)
            avatarPaths[user(c)] = path
            UserClaimAvatarUploadResponse(avatarPath = path)
        },
        "user.v1.UserProfileService/ClearAvatar" to { c -> avatarPaths.remove(user(c)); null },
        "user.v1.UserProfileService/SetNotificationToken" to { c ->
            notificationTokens[user(c)] = c.read(SetNotificationTokenRequest).notificationToken; null
        },
        "user.v1.UserVoteService/UpdateVote" to { c -> updateVote(user(c), c.read(UpdateVoteRequest)) },
        "user.v1.UserVoteService/GetUserEpisodeResult" to { c -> episodeResult(user(c)) },
        "user.v1.UserQuestionService/AnswerQuestion" to { c -> answerQuestion(user(c), c.read(AnswerQuestionRequest)) },
        "timeline.v1.TimelineService/GetTimeLine" to { c ->
            val cfg = config()
            val uid = user(c)
            GetTimeLineResponse(timelineItems(cfg, uid), timelineScore(cfg, uid), molBonus(cfg, uid))
        },
        "timeline.v1.TimelineService/GetTimeLineForPeer" to { c ->
            val r = c.read(GetTimeLineForPeerRequest)
            if (r.userId !in memberPool(user(c), r.poolId).members) throw notFound("member_not_found")
            val cfg = config()
            GetTimeLineForPeerResponse(timelineItems(cfg, r.userId), timelineScore(cfg, r.userId), molBonus(cfg, r.userId))
        },
        "storage.v1.StorageService/GetAvatarUploadUrl" to { c ->
            user(c)
            c.read(GetAvatarUploadUrlRequest)
            val claimId = UUID.randomUUID().toString()
            uploads[claimId] = null
            GetAvatarUploadUrlResponse(url = uploadUrl(), fields = mapOf("key" to claimId), claimId = claimId)
        },
        "pool.v1.PoolService/GetPools" to { c -> getPools(user(c)) },
        "pool.v1.PoolService/GetPool" to { c ->
            val uid = user(c)
            val cfg = config()
            GetPoolResponse(poolMessage(cfg, memberPool(uid, c.read(GetPoolRequest).poolId), uid), scoreEpisodeId(cfg))
        },
        "pool.v1.PoolService/CreatePool" to { c ->
            val uid = user(c)
            val pool = PoolState("p${++lastId}", c.read(CreatePoolRequest).name, uid, newJoinToken())
            pools[pool.id] = pool
            val cfg = config()
            CreatePoolResponse(poolMessage(cfg, pool, uid), scoreEpisodeId(cfg))
        },
        "pool.v1.PoolService/UpdatePool" to { c ->
            val r = c.read(UpdatePoolRequest)
            adminPool(user(c), r.poolId).name = r.name; null
        },
        "pool.v1.PoolService/ClearAvatar" to { c -> adminPool(user(c), c.read(PoolClearAvatarRequest).poolId).avatarPath = null; null },
        "pool.v1.PoolService/ClaimAvatarUpload" to { c ->
            val r = c.read(PoolClaimAvatarUploadRequest)
            val pool = adminPool(user(c), r.poolId)
            pool.avatarPath = claim(r.claimId)
            PoolClaimAvatarUploadResponse(avatarPath = pool.avatarPath!!)
        },
        "pool.v1.PoolService/SetAdmin" to { c ->
            val r = c.read(SetAdminRequest)
            val pool = adminPool(user(c), r.poolId)
            if (r.newAdminUserId !in pool.members) throw notFound("member_not_found")
            pool.adminUserId = r.newAdminUserId; null
        },
        "pool.v1.PoolService/ResetJoinToken" to { c ->
            val pool = adminPool(user(c), c.read(ResetJoinTokenRequest).poolId)
            pool.joinToken = newJoinToken()
            ResetJoinTokenResponse(pool.joinToken)
        },
        "pool.v1.PoolService/PreviewPool" to { c ->
            user(c)
            val pool = poolByToken(c.read(PreviewPoolRequest).joinToken)
            PreviewPoolResponse(PoolPreview(pool.name, displayName(pool.adminUserId), PoolAvailability.AVAILABLE))
        },
        "pool.v1.PoolService/JoinPool" to { c ->
            val uid = user(c)
            val pool = poolByToken(c.read(JoinPoolRequest).joinToken)
            if (uid !in pool.members) pool.members += uid
            val cfg = config()
            JoinPoolResponse(poolMessage(cfg, pool, uid), scoreEpisodeId(cfg))
        },
        "pool.v1.PoolService/LeavePool" to { c ->
            val uid = user(c)
            leave(uid, memberPool(uid, c.read(LeavePoolRequest).poolId)); null
        },
    )

    // Identity

    private fun key(email: String) = email.trim().lowercase()

    private fun notFound(reason: String) = RpcError("not_found", reason, "Not found: $reason")

    private fun user(c: Call): String =
        c.token?.let { tokens[it] } ?: throw RpcError("unauthenticated", "unauthenticated", "Missing or unknown login token")

    private fun login(account: Account): ApiCredentials {
        val token = UUID.randomUUID().toString()
        tokens[token] = account.userId
        // Both credentials are the same random UUID rather than a signed JWT of three
        // dot-separated parts. `user` checks the token only by looking it up in `tokens`, and it
        // stays valid until DeleteAccount removes it.
        return ApiCredentials(userJwt = token, identityJwt = token)
    }

    private fun signUp(r: PasswordSignUpRequest): PasswordSignUpResponse {
        if (key(r.email) in accounts) throw RpcError("already_exists", "email_already_exists", "E-mail already registered")
        val account = Account("u${++lastId}", r.password).also { accounts[key(r.email)] = it }
        return PasswordSignUpResponse(login(account), account.userId, userState(account.userId))
    }

    private fun passwordLogin(r: PasswordLoginRequest): PasswordLoginResponse {
        val account = accounts[key(r.email)]?.takeIf { it.password == r.password }
            ?: throw RpcError("unauthenticated", "invalid_credentials", "Wrong e-mail or password")
        return PasswordLoginResponse(login(account), userState(account.userId))
    }

    private fun providerLogin(r: ProviderLoginRequest): ProviderLoginResponse {
        if (r.provider != Provider.GOOGLE || r.token.isBlank()) {
            throw RpcError("unauthenticated", "invalid_provider_token", "Unknown provider or empty token")
        }
        val account = accounts.getOrPut("google:${r.token}") { Account("u${++lastId}", null) }
        return ProviderLoginResponse(login(account), userState(account.userId))
    }

    private fun sendResetCode(r: SendPasswordResetTokenRequest): Message? {
        if (key(r.email) !in accounts) throw notFound("email_not_found")
        val code = "%06d".format(random.nextInt(1_000_000))
        resetCodes[key(r.email)] = code
        log.info("Password reset code for ${key(r.email)}: $code")
        return null
    }

    private fun resetPassword(r: ResetPasswordRequest): ResetPasswordResponse {
        val account = accounts[key(r.email)]
        if (account == null || resetCodes[key(r.email)] != r.token) throw notFound("invalid_reset_code")
        resetCodes.remove(key(r.email))
        val temporaryPassword = UUID.randomUUID().toString()
        account.password = temporaryPassword
        return ResetPasswordResponse(login(account), userState(account.userId), temporaryPassword)
    }

    private fun changePassword(uid: String, r: ChangePasswordRequest): Message? {
        val account = accounts.values.first { it.userId == uid }
        if (account.password != r.oldPassword) throw RpcError("permission_denied", "wrong_password", "Wrong old password")
        account.password = r.newPassword
        return null
    }

    private fun deleteAccount(uid: String): Message? {
        accounts.values.removeAll { it.userId == uid }
        tokens.values.removeAll { it == uid }
        listOf(profiles, avatarPaths, votes, answers, notificationTokens).forEach { it.remove(uid) }
        pools.values.filter { uid in it.members }.forEach { leave(uid, it) }
        return null
    }

    // Profile, votes, answers

    private fun profile(uid: String) = profiles[uid]?.copy(avatarPath = avatarPaths[uid])

    private fun displayName(uid: String) = profiles[uid]?.displayName ?: ""

    private fun setProfile(uid: String, r: SetProfileRequest): Message? {
        profiles[uid] = UserProfile(displayName = r.displayName, gender = r.gender, age = r.age)
        return null
    }

    /** Takes an uploaded image out of the pending uploads and serves it under the returned path. */
    private fun claim(claimId: String): String {
        val image = uploads.remove(claimId) ?: throw notFound("upload_not_found")
        return "avatars/$claimId.jpeg".also { avatars[it] = image }
    }

    private fun updateVote(uid: String, r: UpdateVoteRequest): Message? {
        val vote = r.vote ?: throw RpcError("invalid_argument", "vote_missing", "No vote")
        val episode = config().currentEpisode
        if (episode?.episodeId != vote.episodeId || episode.stage != EpisodeStage.VOTING_ALLOWED) {
            throw RpcError("failed_precondition", "voting_closed", "Voting is closed for episode ${vote.episodeId}")
        }
        votes.getOrPut(uid) { mutableMapOf() }[vote.episodeId] = vote.candidatePoints
        return null
    }

    private fun answerQuestion(uid: String, r: AnswerQuestionRequest): Message? {
        val question = config().currentQuestion
        if (question?.episodeId != r.episodeId || question.stage != QuestionStage.AVAILABLE) {
            throw RpcError("failed_precondition", "question_closed", "The question of episode ${r.episodeId} is closed")
        }
        answers.getOrPut(uid) { mutableMapOf() }[r.episodeId] = r.choiceId
        return null
    }

    private fun userState(uid: String): UserState {
        val cfg = config()
        return UserState(
            userId = uid,
            profile = profile(uid),
            episodeResult = cfg.lastCalculatedEpisode?.let { result(cfg, uid, it.episodeId) },
            episodeVote = cfg.currentEpisode?.episodeId?.let { e -> votes[uid]?.get(e)?.let { EpisodeVote(e, it) } },
            questionAnswer = cfg.currentQuestion?.episodeId?.let { e -> answers[uid]?.get(e)?.let { QuestionAnswer(e, it) } },
        )
    }

    // Results and timelines

    private fun config(): PublicConfig = PublicConfig.decodeFromJsonString(
        File(dataDir, "config.json").readText(),
        JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true),
    )

    private fun scoreEpisodeId(cfg: PublicConfig) = cfg.lastCalculatedEpisode?.episodeId

    private fun episodeResult(uid: String): GetUserEpisodeResultResponse {
        val cfg = config()
        val episodeId = scoreEpisodeId(cfg) ?: throw notFound("no_calculated_episode")
        return GetUserEpisodeResultResponse(result(cfg, uid, episodeId))
    }

    private fun result(cfg: PublicConfig, uid: String, episodeId: Int): UserEpisodeResult {
        val vote = votes[uid]?.get(episodeId)
        val eliminated = past(cfg, episodeId)?.episodeResult?.eliminatedCandidateIds.orEmpty()
        val kept = vote.orEmpty().filterKeys { it !in eliminated }.values.sum()
        val status = when {
            vote == null -> UserEpisodeResultStatus.NOT_VOTED
            kept == vote.values.sum() -> UserEpisodeResultStatus.FULL_POINTS
            kept == 0 -> UserEpisodeResultStatus.ALL_POINTS_LOST
            else -> UserEpisodeResultStatus.PARTIAL_POINTS_LOST
        }
        val final = cfg.finalResult?.takeIf { it.episodeId == episodeId }?.let { finalResult(uid, it, kept) }
        val bonus = final?.let { it.molBonusVoteScore + it.molBonusCorrectAnswerScore } ?: 0
        return UserEpisodeResult(episodeId, kept + bonus, status, final)
    }

    private fun finalResult(uid: String, final: FinalResult, baseScore: Int): FinalUserResult {
        val molPoints = votes[uid].orEmpty().values.mapNotNull { vote -> vote[final.molCandidateId]?.takeIf { it > 0 } }
        val correct = answers[uid].orEmpty().count { (episodeId, choiceId) -> isCorrect(final, episodeId, choiceId) == true }
        return FinalUserResult(baseScore, molPoints.size, molPoints.sum(), correct, correct * ANSWER_POINTS)
    }

    /** Null while the final result does not tell the correct choice of [episodeId]. */
    private fun isCorrect(final: FinalResult?, episodeId: Int, choiceId: String?): Boolean? =
        final?.questionAnswers?.get(episodeId)?.takeIf { !it.questionMarkedInvalid }?.correctChoiceId?.let { it == choiceId }

    private fun past(cfg: PublicConfig, episodeId: Int): PastEpisode? = cfg.pastEpisodes.firstOrNull { it.episodeId == episodeId }

    private fun timelineScore(cfg: PublicConfig, uid: String) = scoreEpisodeId(cfg)?.let { result(cfg, uid, it).score }

    private fun molBonus(cfg: PublicConfig, uid: String) = scoreEpisodeId(cfg)?.let { result(cfg, uid, it).finalResult }
        ?.let { it.molBonusVoteScore + it.molBonusCorrectAnswerScore }

    private fun timelineItems(cfg: PublicConfig, uid: String): List<TimeLineItem> {
        val last = scoreEpisodeId(cfg) ?: return emptyList()
        return cfg.pastEpisodes.filter { it.episodeId <= last }.map { past ->
            val outcome = past.episodeResult
            val candidates = votes[uid]?.get(past.episodeId).orEmpty().map { (candidateId, points) ->
                val state = when (candidateId) {
                    cfg.finalResult?.molCandidateId -> TimeLineCandidateState.MOL
                    in outcome?.eliminatedCandidateIds.orEmpty() -> TimeLineCandidateState.ELIMINATED
                    in outcome?.dropoutCandidateIds.orEmpty() -> TimeLineCandidateState.DROPOUT
                    else -> TimeLineCandidateState.REMAINED
                }
                TimeLineCandidate(candidateId, points, state)
            }
            val answer = answers[uid]?.get(past.episodeId)
            val correct = isCorrect(cfg.finalResult, past.episodeId, answer)
            val question = TimeLineItemQuestion(
                episodeHasQuestion = past.episodeHasQuestion ?: (past.question != null),
                questionText = past.question?.questionText,
                answeredChoiceId = answer,
                answeredChoiceText = answer?.let { past.question?.choices?.get(it) },
                isInvalid = cfg.finalResult?.questionAnswers?.get(past.episodeId)?.questionMarkedInvalid,
                isCorrect = correct,
                score = correct?.let { if (it) ANSWER_POINTS else 0 },
            )
            TimeLineItem(past.episodeId, TimeLineItemVote(candidates), question)
        }
    }

    // Pools

    private fun newJoinToken() = UUID.randomUUID().toString().replace("-", "").take(10)

    private fun memberPool(uid: String, poolId: String): PoolState =
        pools[poolId]?.takeIf { uid in it.members } ?: throw notFound("pool_not_found")

    private fun adminPool(uid: String, poolId: String): PoolState = memberPool(uid, poolId).also {
        if (it.adminUserId != uid) throw RpcError("permission_denied", "not_pool_admin", "Only the admin may do this")
    }

    private fun poolByToken(joinToken: String): PoolState =
        pools.values.firstOrNull { it.joinToken == joinToken } ?: throw notFound("invalid_join_token")

    /** Removes [uid]; the next member becomes admin, and a pool without members goes. */
    private fun leave(uid: String, pool: PoolState) {
        pool.members -= uid
        if (pool.members.isEmpty()) pools.remove(pool.id) else if (pool.adminUserId == uid) pool.adminUserId = pool.members.first()
    }

    /** The members with the highest score, once the final result is out. */
    private fun winners(cfg: PublicConfig, pool: PoolState): List<String> {
        if (cfg.finalResult == null) return emptyList()
        val scores = pool.members.associateWith { timelineScore(cfg, it) ?: 0 }
        return scores.filterValues { it == scores.values.max() }.keys.toList()
    }

    private fun getPools(uid: String): GetPoolsResponse {
        val cfg = config()
        return GetPoolsResponse(pools.values.filter { uid in it.members }.map { pool ->
            PoolSummary(pool.id, pool.name, pool.members.size, pool.avatarPath, cfg.finalResult?.let { uid in winners(cfg, pool) })
        })
    }

    private fun poolMessage(cfg: PublicConfig, pool: PoolState, uid: String): Pool {
        val winners = winners(cfg, pool)
        return Pool(
            poolId = pool.id,
            name = pool.name,
            adminUserId = pool.adminUserId,
            adminUsername = displayName(pool.adminUserId),
            members = pool.members.map { PoolMember(it, displayName(it), avatarPaths[it], timelineScore(cfg, it)) },
            finalWinnerUserIds = winners,
            joinToken = pool.joinToken,
            avatarPath = pool.avatarPath,
            finalIsWinner = cfg.finalResult?.let { uid in winners },
        )
    }

    companion object {
        /** Points for each correct quiz answer in the final result. */
        const val ANSWER_POINTS = 10
    }
}
