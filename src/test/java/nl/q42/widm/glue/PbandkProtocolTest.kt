/*
 * Tests the bridge between the pbandk-generated messages and the Connect client. PbandkStrategy's
 * codec must round-trip messages and keep unknown fields byte for byte. PublicConfig must decode
 * from JSON. PbandkErrorDetailParser must pull a typed ErrorInfo out of an encoded
 * google.rpc.Status. protobuf-java's UnknownFieldSet writes wire bytes by hand for fields the
 * pbandk classes do not declare, so tests can build input they could not build from the generated
 * types.
 */
package nl.q42.widm.glue

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.connectrpc.google.rpc.Status
import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import nl.q42.widm.api.domain.v1.CurrentEpisode
import nl.q42.widm.api.domain.v1.EpisodeStage
import nl.q42.widm.api.domain.v1.ErrorInfo
import nl.q42.widm.api.domain.v1.PublicConfig
import nl.q42.widm.api.pool.v1.GetPoolResponse
import nl.q42.widm.api.pool.v1.Pool
import nl.q42.widm.api.pool.v1.PoolMember
import nl.q42.widm.api.user.v1.EpisodeVote
import nl.q42.widm.api.user.v1.UpdateVoteRequest
import pbandk.encodeToByteArray
import pbandk.json.JsonConfig
import pbandk.json.decodeFromJsonString
import pbandk.wkt.Timestamp
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PbandkProtocolTest {

    /**
     * The reified type picks the codec for E. The buffer from serialize goes straight back into
     * deserialize.
     */
    private inline fun <reified E : Any> roundTrip(message: E): E =
        PbandkStrategy().codec(E::class).run { deserialize(serialize(message)) }

    /**
     * One length-delimited field holding UTF-8 bytes, the wire form of a protobuf string field.
     */
    private fun stringField(value: String) =
        UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(value)).build()

    @Test
    fun messagesRoundTripThroughTheCodec() {
        // One member sets score and the other sets avatarPath, so both set fields and defaulted
        // fields must survive.
        val members = listOf(PoolMember("u1", "Ann", score = 12), PoolMember("u2", "Bob", avatarPath = "b.png"))
        val pool = GetPoolResponse(Pool("p1", "Pool", members = members, finalWinnerUserIds = listOf("u1")), 0)
        assertEquals(pool, roundTrip(pool))
        // The zero-valued map entry must survive the round trip as well as the non-zero one.
        val vote = UpdateVoteRequest(EpisodeVote(3, mapOf("c1" to 10, "c2" to 0)))
        assertEquals(vote, roundTrip(vote))
        // Covers a oneof case (ResultEpisodeId) and a Timestamp with a non-zero nanos part.
        val episode = CurrentEpisode(
            2, EpisodeStage.VOTING_ALLOWED, Timestamp(1709325000, 5),
            userPointsSource = CurrentEpisode.UserPointsSource.ResultEpisodeId(1),
        )
        val config = PublicConfig(allCandidates = mapOf("c1" to "Ann"), currentEpisode = episode)
        assertEquals(config, roundTrip(config))
    }

    @Test
    fun unknownFieldIsKept() {
        // Field 99 is appended after the encoded message. Protobuf parsing merges concatenated
        // bytes, so the result reads as one message with an extra field.
        val unknown = UnknownFieldSet.newBuilder().addField(99, stringField("later")).build().toByteArray()
        val bytes = Buffer().write(GetPoolResponse(scoreEpisodeId = 4).encodeToByteArray() + unknown)
        val codec = PbandkStrategy().codec(GetPoolResponse::class)
        // The copy is decoded because deserialize consumes its buffer, and the original bytes are
        // still needed for the comparison at the end.
        val decoded = codec.deserialize(bytes.copy())
        assertEquals(4, decoded.scoreEpisodeId)
        assertEquals(setOf(99), decoded.unknownFields.keys)
        // Re-encoding gives exactly the input bytes, so the unknown field is written back
        // unchanged.
        assertEquals(bytes.readByteString(), codec.serialize(decoded).readByteString())
    }

    @Test
    fun publicConfigDecodesFromJson() {
        val json = """{"allCandidates": {"c1": "Ann", "c2": "Bob"}, "firstEpisodeId": 1, "newField": [],
            "currentEpisode": {"episodeId": 2, "stage": "EPISODE_STAGE_VOTING_LOCKED",
            "voteDeadline": "2024-03-01T20:30:00.5Z", "initialPoints": 100}}"""
        // The fractional ".5" in voteDeadline becomes 500_000_000 nanos. The JSON key
        // initialPoints selects the InitialPoints case of the oneof.
        val episode = CurrentEpisode(
            2, EpisodeStage.VOTING_LOCKED, Timestamp(1709325000, 500_000_000),
            userPointsSource = CurrentEpisode.UserPointsSource.InitialPoints(100),
        )
        assertEquals(
            PublicConfig(allCandidates = mapOf("c1" to "Ann", "c2" to "Bob"), firstEpisodeId = 1, currentEpisode = episode),
            PublicConfig.decodeFromJsonString(json, JsonConfig.DEFAULT.copy(ignoreUnknownFieldsInInput = true)),
        )
        // With the default JsonConfig, the unknown key newField makes decoding throw.
        assertThrows(IllegalArgumentException::class.java) { PublicConfig.decodeFromJsonString(json) }
    }

    @Test
    fun errorInfoDetailOfAStatusIsUnpacked() {
        // An ErrorInfo written by hand: field 1 carries the reason the test reads back, and field
        // 2 carries a second string.
        val errorInfo = UnknownFieldSet.newBuilder().addField(1, stringField("POOL_FULL")).addField(2, stringField("pool")).build()
        val status = Status.newBuilder().setCode(9).setMessage("full").addDetails(
            com.google.protobuf.Any.newBuilder()
                .setTypeUrl("type.googleapis.com/domain.v1.ErrorInfo").setValue(errorInfo.toByteString())
        ).build()
        // parseDetails takes the encoded Status and must yield exactly one detail. unpack then
        // decodes its payload as ErrorInfo and returns null if it cannot.
        val detail = PbandkErrorDetailParser.parseDetails(status.toByteArray()).single()
        assertEquals("POOL_FULL", PbandkErrorDetailParser.unpack(detail.pb, ErrorInfo::class)?.reason)
    }
}
