package cn.cyrorel.fish.ui.home

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.fish.LoginResp
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.waitUntil

import com.google.gson.Gson
import com.luck.picture.lib.R as PsR
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.utils.DoubleUtils

import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Random
import javax.imageio.ImageIO

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device's photo gallery as PictureSelector reads it: image files in DCIM and the media store rows that list them
 * (a provider for the "media" authority), and the picker page driven as a user drives it.
 */
object Gallery {
    /**
     * One media store row. The id is also the file's content id and the sort key.
     */
    private class Row(val id: Long, val file: File, val mime: String, val width: Int, val height: Int)

    /**
     * Shared by the provider and the helpers. reset clears it, so each test must call reset first.
     */
    private val rows = mutableListOf<Row>()

    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
            // A query without a projection gets only id, path and MIME type. Unknown columns come
            // back as null.
            val columns = projection ?: arrayOf("_id", "_data", "mime_type")
            val cursor = MatrixCursor(columns)
            // One page ("60 offset 0") holds every photo; later pages are empty.
            if (queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.endsWith("offset 0") == false) return cursor
            // Highest id first, so the photo added last heads the grid.
            rows.sortedByDescending { it.id }.forEach { r ->
                cursor.addRow(columns.map { c ->
                    when (c) {
                        "_id" -> r.id
                        "_data" -> r.file.absolutePath
                        "mime_type" -> r.mime
                        "width" -> r.width
                        "height" -> r.height
                        "_size" -> r.file.length()
                        "duration" -> 0L
                        "_display_name" -> r.file.name
                        "bucket_id" -> 1L
                        "bucket_display_name" -> "Camera"
                        "date_added", "date_modified" -> r.file.lastModified() / 1000
                        "orientation" -> 0
                        else -> null
                    }
                })
            }
            return cursor
        }

        // The picker's thumbnails read content://media/external/file/<id>.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(rows.first { it.id == ContentUris.parseId(uri) }.file, ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * The older query form ignores selection and sort. With no paging arguments, the limit
         * check sees null rather than false, so every row is returned.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = query(uri, p, null, null)
        override fun getType(uri: Uri): String? = null
        /**
         * Read-only: insert, update and delete change nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * Empties the gallery, lets the app read it, and registers the media store. The picker ignores an opening within
     * 600 ms of its last one; Robolectric's clock starts again for each test but that last time stays in a static: it is
     * forgotten here.
     */
    fun reset() {
        // Long.MIN_VALUE / 2 rather than MIN_VALUE, so that "now minus last" cannot overflow into
        // a negative value that would look like a recent opening.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        rows.clear()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // The picker checks for image read permission before it queries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
    }

    /**
     * A 100 × 80 photo whose columns are painted in the given colours, left to right, each with its share of the width.
     * A little grain keeps the file above the 1 KB under which the picker skips a photo as broken.
     */
    fun photo(vararg stripes: Pair<Int, Int>): File {
        // The canvas is fixed at 100 × 80, so the shares must total 100. A column past x = 99
        // throws, and columns left unpainted stay black.
        val image = BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB)
        // Seeded by the photo count, so each photo's grain is the same from run to run.
        val grain = Random(rows.size.toLong())
        var x = 0
        for ((rgb, share) in stripes) repeat(share) {
            // Flips the two low bits of blue and green, which keeps each colour within 3 of the
            // value asked for while stopping the PNG from compressing to almost nothing.
            for (y in 0 until 80) image.setRGB(x, y, rgb xor grain.nextInt(4) xor (grain.nextInt(4) shl 8))
            x++
        }
        // Named after the next id, for example IMG_1.png for the first photo. After a reset, names
        // repeat and the files are overwritten.
        val file = dcim("IMG_${rows.size + 1}.png")
        ImageIO.write(image, "png", file)
        return add(file, "image/png", 100, 80)
    }

    /** A file that the gallery lists as a photo but that holds no picture. */
    fun brokenPhoto(): File = add(dcim("IMG_broken.jpg").apply { writeText("not a picture ".repeat(100)) }, "image/jpeg", 100, 80)

    private fun dcim(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name).apply { parentFile!!.mkdirs() }

    private fun add(file: File, mime: String, w: Int, h: Int): File {
        // Ids run 1, 2, 3… in the order added. They stay unique because rows are only ever cleared
        // all together.
        rows += Row(rows.size + 1L, file, mime, w, h)
        return file
    }

    /** The picker page the app just opened from [from]: started from the app's own intent, with its media loaded. */
    fun openedPicker(from: FragmentActivity): PictureSelectorSupporterActivity {
        // Takes the latest started intent and builds the picker from it, as the system would start
        // it.
        val intent = shadowOf(from).nextStartedActivity
        assertTrue("the picker opened", intent?.component?.className == PictureSelectorSupporterActivity::class.java.name)
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, intent).setup().get()
        // Media loads asynchronously. Waiting for every row means a photo the picker skips shows
        // up as a timeout.
        waitUntil("the picker's photos") { grid(picker)?.data?.size == rows.size }
        return picker
    }

    private fun grid(picker: PictureSelectorSupporterActivity) =
        picker.findViewById<RecyclerView>(PsR.id.recycler)?.adapter as PictureImageGridAdapter?

    /** Ticks the photos (by file) in the picker and taps 完成. */
    fun pick(picker: PictureSelectorSupporterActivity, vararg files: File) {
        val recycler = picker.findViewById<RecyclerView>(PsR.id.recycler)
        val grid = grid(picker)!!
        for (f in files) {
            // When the camera cell is shown it takes position 0, so a photo's adapter position is
            // its data index plus one.
            val at = grid.data.indexOfFirst { it.realPath == f.absolutePath } + if (grid.isDisplayCamera) 1 else 0
            // Scrolls, then idles, so the holder for that position is laid out before it is
            // fetched.
            recycler.scrollToPosition(at)
            shadowOf(Looper.getMainLooper()).idle()
            tap(recycler.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(PsR.id.btnCheck))
            // Idles after each tick so the selection is recorded before the next one.
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(picker.findViewById(PsR.id.ps_complete_select))
        waitUntil("the picker closed") { picker.isFinishing }
    }

    /** Leaves the picker by its back arrow. */
    fun cancel(picker: PictureSelectorSupporterActivity) {
        tap(picker.findViewById(PsR.id.ps_iv_left_back))
        waitUntil("the picker closed") { picker.isFinishing }
    }

    /** A second passes, so the picker opens again (it ignores an opening within 600 ms of the last). */
    fun later() {
        // Moves Robolectric's clock on by a second, past the 600 ms the picker waits between
        // openings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

/** A tap as a user makes it: only on a shown, enabled view. */
fun tap(view: View) {
    // performClick alone also fires on hidden or disabled views. This refuses them, as a user
    // could not tap them.
    assertTrue("$view is shown and enabled", view.isShown && view.isEnabled)
    view.performClick()
}

/** Taps a toolbar's navigation (back) arrow. */
fun tapNavigation(toolbar: Toolbar) = tap((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton })

/** The clickable Home button with this label. */
fun homeButton(activity: MainActivity, label: String): View {
    // Depth-first search for the first TextView with this label. The code then climbs to the
    // nearest ancestor with a click listener, because the label itself has none.
    fun find(v: View): TextView? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == label }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View = find(activity.findViewById(R.id.nav_host))!!
    while (!v.hasOnClickListeners()) v = v.parent as View
    return v
}

/** Registers an account on the stand-in backend and logs the app in with it; returns the session token. */
fun signUp(name: String): String {
    // Sent with a plain OkHttpClient, synchronously on this thread, outside the app's FishConnect.
    // reg true registers the name.
    val body = """{"name":"$name","pwd":"secret1","reg":true}""".toRequestBody("application/json".toMediaType())
    val json = OkHttpClient().newCall(Request.Builder().url(TestServers.backend.url() + "/fish/account/public/login/name").post(body).build())
        .execute().use { it.body!!.string() }
    val user = Gson().fromJson(json, LoginResp::class.java).toUser()
    (RuntimeEnvironment.getApplication() as FishApplication).loggedIn(user)
    // The value backendPost sends as X-Access-Token.
    return user.accessToken!!
}

/** POSTs a JSON body to the stand-in backend with the session, returns the reply's body. */
fun backendPost(path: String, json: String, token: String): String =
    OkHttpClient().newCall(Request.Builder().url(TestServers.backend.url() + path).header("X-Access-Token", token)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
