/*
 * Checks FishConnect's request path and the AI token that the application fetches at start,
 * against the backend that TestServers runs in this process. Each call goes out through an OkHttp
 * callback; answer() sends it, then pumps the main looper until the callback has recorded a
 * status. The failure test checks instead the wrapper's own error handling, seen through its
 * toasts. The servers must be running and named in system properties before FishApplication
 * starts, which is why they start in @BeforeClass.
 */
package cn.cyrorel.fish.remote

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.AccountService
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.remote.fish.TokenService
import cn.cyrorel.fish.util.JsonUtil
import cn.cyrorel.fish.waitUntil

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * FishConnect and the token fetched at start, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class FishConnectTest {
    companion object {
        // The application fetches the token in onCreate, before @Before (and before a companion init):
        // @BeforeClass runs in the sandbox ahead of it.
        @BeforeClass @JvmStatic
        fun servers() {
            TestServers.start()
        }
    }

    /**
     * A code of 0 means no answer yet, -1 a transport failure, and anything else the HTTP status;
     * both fields are written on an OkHttp thread and read on the test thread.
     */
    private class Answer : Callback {
        @Volatile var code = 0
        @Volatile var body: String? = null

        override fun onFailure(call: Call, e: IOException) {
            code = -1
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is stored before the code, so by the time waitUntil sees a nonzero code the
            // body is already set.
            body = response.body?.string()
            code = response.code
        }
    }

    private fun answer(send: (Callback) -> Unit): Answer = Answer().also { a ->
        send(a)
        waitUntil("answer") { a.code != 0 }
    }

    /**
     * Sends an empty body; enqueue returning true means the request was accepted for sending.
     */
    private fun post(path: String): Answer = answer { assertTrue(FishConnect.enqueue(path, "", it)) }

    @Test
    fun theTokenArrivesAtStartDecrypted() {
        // The token is fetched asynchronously from onCreate, so it may still be null when the test
        // begins.
        waitUntil("token") { TokenService.baiduAiToken != null }
        val token = TokenService.baiduAiToken!!
        assertFalse(token.expired())
        // The backend confirms that the token the app holds is one it issued.
        assertTrue(TestServers.backend.validAiToken(token.accessToken))
    }

    @Test
    fun aLoggedInCallCarriesTheSession() {
        val app = RuntimeEnvironment.getApplication() as FishApplication
        // Without a session the same endpoint answers 401, so the later 200 is owed to the login.
        assertEquals(401, post("/fish/user/public/info/header").code)
        // A name such as "h12345678", from nanoTime modulo 100,000,000, so repeated runs rarely
        // reuse an account.
        val name = "h" + System.nanoTime() % 100_000_000
        val login = answer { AccountService.nameLogin(name, "secret1", true, it) }
        val user = JsonUtil.fromJson(login.body, LoginResp::class.java)!!.toUser()
        // Handing the user to the app is what makes FishConnect's later requests carry the
        // session.
        app.loggedIn(user)
        val header = post("/fish/user/public/info/header")
        assertEquals(200, header.code)
        assertEquals(user.id, JsonUtil.fromJson(header.body, Map::class.java)!!["id"].toString().toDouble().toLong())
    }

    @Test
    fun failuresReachTheErrorPaths() {
        var succeeded = false
        // Only onSuccess is overridden, so the refusals and failures below reach the wrapper's
        // default handlers, whose toasts the test waits for.
        val wrapper = object : OkCallBackWrapper {
            override fun onSuccess(call: Call, body: String?) {
                succeeded = true
            }
        }
        assertTrue(FishConnect.enqueue("/fish/user/public/info/header", "", wrapper))
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "请求失败（401）" }

        // fish.server is read on every enqueue; the finally block puts it back so later tests in
        // this sandbox still reach the backend.
        val server = System.getProperty("fish.server")
        try {
            System.setProperty("fish.server", "not a url")
            // An unparsable base URL makes enqueue return false without sending anything.
            assertFalse(FishConnect.enqueue("/fish/user/public/info/header", "", wrapper))
            // Nothing listens on port 1 locally, so the connection fails and the network-error
            // path runs.
            System.setProperty("fish.server", "http://127.0.0.1:1")
            assertTrue(FishConnect.enqueue("/fish/user/public/info/header", "", wrapper))
            waitUntil("network error") { ShadowToast.getTextOfLatestToast() == "网络错误" }
        } finally {
            System.setProperty("fish.server", server)
        }
        // Neither the 401 nor the failed connection may reach onSuccess.
        assertFalse(succeeded)
    }
}
