package cn.cyrorel.fish

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView

import cn.cyrorel.fish.ui.main.MainActivity

import java.io.File

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The run command's host part (README: Run), not a test: starts the stand-ins of stubs/, opens the real FishApplication and
 * MainActivity as a user would, prints the texts on screen and writes a picture of it to target/run/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    companion object {
        // FishApplication asks for its token as it is created, before the run: the stand-ins start ahead of it.
        @BeforeClass @JvmStatic
        fun servers() {
            TestServers.start()
        }
    }

    @Test
    fun run() {
        println("Stand-ins: backend ${TestServers.backend.url()}, image recognition ${TestServers.ai.url()}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper is idled 50 times with 20ms pauses, about a second, so replies from the
        // servers' threads get posted and handled before the screen is read.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val global = WindowManagerGlobal.getInstance()
        // Sorting on a Boolean puts false first, so the activity's window is drawn first and
        // dialogs or sheets land on top of it.
        val roots = global.viewRootNames.map { global.getRootView(it) }.sortedBy { it != activity.window.decorView }
        val screen = activity.window.decorView
        // The picture is sized to the activity window. Other windows draw from the same origin,
        // and anything beyond that size is cut off.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(picture)
        for (root in roots) {
            println("== window ${root.javaClass.simpleName} ${root.width}x${root.height}")
            printTexts(root)
            root.draw(canvas)
        }
        val file = File("target/run/main-screen.png")
        // mkdirs creates target/run when it is missing.
        file.parentFile.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views and everything under them are skipped, whether GONE or INVISIBLE.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
