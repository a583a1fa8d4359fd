package cn.cyrorel.fish

import android.os.Looper

import cn.cyrorel.fish.stub.BackendStub
import cn.cyrorel.fish.stub.BaiduAiStub

import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Starts the stand-in servers of stubs/ in this process, once, and points the app at them before it starts.
 */
object TestServers {
    /**
     * Port 0 lets the system pick a free port. lazy starts each server once per class loader, on
     * first use.
     */
    val backend: BackendStub by lazy { BackendStub.start(0) }
    /**
     * Touching ai starts backend first, since the backend is passed to it.
     */
    val ai: BaiduAiStub by lazy { BaiduAiStub.start(0, backend) }

    fun start() {
        // Must run before the application is created, because the application reads these when it
        // starts.
        System.setProperty("fish.server", backend.url())
        System.setProperty("baidu.ai.host", ai.url())
    }
}

/**
 * Runs the main looper until the condition holds: OkHttp answers on its own threads and the app posts back to the main one.
 */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The loop idles before checking and checks before the deadline test. A condition already
        // met passes without sleeping, and a late one gets one last look before the failure.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}
