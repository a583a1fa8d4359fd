/*
 * Drives the place publishing screen, reached through MainActivity's fab sheet. It covers photo
 * picking, edits to the fish list, chip choices, a rating, location from a photo's EXIF data or
 * the device, and commit. Every test starts from the same three gallery photos, and only the first
 * carries a position. The geocoder shadow turns positions into the region and street texts that
 * are asserted. Places.settle waits for list and field updates that arrive later. The clock is
 * stepped five seconds before each commit.
 */
package cn.cyrorel.fish.ui.home.place

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.R
import cn.cyrorel.fish.TestServers
import cn.cyrorel.fish.remote.FishConnect
import cn.cyrorel.fish.remote.fish.PlaceListResp
import cn.cyrorel.fish.ui.home.Gallery
import cn.cyrorel.fish.ui.home.signUp
import cn.cyrorel.fish.ui.home.tap
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.near.Places
import cn.cyrorel.fish.util.JsonUtil

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.io.File
import java.net.URL
import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * Publishing a place from the main screen's fab sheet; photos are picked on PictureSelector's own pages from the photos the
 * device's media store lists (Gallery). The publish screen's classes run on Robolectric's clock, so its five-second guard against a
 * repeated commit can be stepped over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Places.HangzhouGeocoder::class], instrumentedPackages = ["cn.cyrorel.fish.ui.home.place"])
class PlacePublishActivityTest {
    private lateinit var app: FishApplication

    /**
     * The three gallery files; pick() selects them by index.
     */
    private lateinit var photos: List<File>

    @Before
    fun setUp() {
        TestServers.start()
        app = RuntimeEnvironment.getApplication() as FishApplication
        app.agreedPolicy()
        // Lets the app read the position stored in a photo's EXIF data.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Three camera photos, the first taken at 30.25 N 120.15 E.
        Gallery.reset()
        // The base colour is multiplied by 1, 2 and 3, so the three images differ.
        photos = List(3) { Gallery.photo(0x3C8CC8 * (it + 1) to 100) }
        // saveAttributes writes the position into the file itself; the published place later reads
        // back 120.15 and 30.25.
        ExifInterface(photos[0]).apply { setLatLong(30.25, 120.15); saveAttributes() }
    }

    private fun openPublish(): PlacePublishActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.main_publish_place).performClick()
        // Robolectric does not launch started activities, so the publish screen is built from the
        // intent the sheet's button sent out.
        return Robolectric.buildActivity(PlacePublishActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the list's add button and picks these photos in the gallery. */
    private fun PlacePublishActivity.pick(listId: Int, vararg picked: Int) {
        val list = findViewById<RecyclerView>(listId)
        // The add button is the list's last child; after picking, the list holds one child per
        // photo plus that button.
        Places.settle("add button") { list.childCount > 0 }
        Gallery.later()
        tap(list.getChildAt(list.childCount - 1))
        Gallery.pick(Gallery.openedPicker(this), *picked.map { photos[it] }.toTypedArray())
        Places.settle("picked") { list.childCount == picked.size + 1 }
    }

    private fun PlacePublishActivity.choose(groupId: Int, text: String) {
        val group = findViewById<ChipGroup>(groupId)
        (0 until group.childCount).map { group.getChildAt(it) as Chip }.first { it.text == text }.performClick()
    }

    private fun PlacePublishActivity.addFish(name: String) {
        // As the spinner's own list picks it (Robolectric's stand-in selection would call back with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The index comes from the same getFishTypes list the spinner shows.
        findViewById<Spinner>(R.id.add_fish_type).setSelection(FishesAdapterKt.getFishTypes().indexOf(name))
        // Cleared at once, so other spinners keep Robolectric's default selection.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        val fishes = findViewById<RecyclerView>(R.id.fish_types)
        Places.settle("fish $name") { (0 until fishes.childCount).any { (fishes.getChildAt(it) as TextView).text == name } }
    }

    private fun PlacePublishActivity.tapFish(name: String) {
        val fishes = findViewById<RecyclerView>(R.id.fish_types)
        (0 until fishes.childCount).map { fishes.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        Places.settle("fish $name gone") { (0 until fishes.childCount).none { (fishes.getChildAt(it) as TextView).text == name } }
    }

    /**
     * Returns the EditText rather than its text, so callers can both read it and set it.
     */
    private fun PlacePublishActivity.text(id: Int) = findViewById<EditText>(id)

    @Test
    fun publishesAPlaceWithGalleryPhotosAtThePhotosPosition() {
        signUp("publisher")
        val publish = openPublish()
        publish.pick(R.id.publish_images, 0, 1)
        publish.pick(R.id.publish_fish_images, 2)
        // Adds 草鱼 and removes 鲤鱼; the stored list '鳜鱼, 草鱼' shows that 鳜鱼 was already listed and
        // stays first.
        publish.addFish("草鱼")
        publish.tapFish("鲤鱼")
        publish.choose(R.id.place_upload_type_chipGroup, "黑坑")
        publish.choose(R.id.place_upload_env_chipGroup, "水库")
        publish.choose(R.id.place_upload_cost_chipGroup, "收费")
        // Lock chip 7 sets lockTime seven days after createTime: 7 × 86,400,000 ms.
        publish.choose(R.id.place_upload_lock_chipGroup, "7")
        val ratings = publish.findViewById<RecyclerView>(R.id.rating_list)
        (ratings.findViewHolderForAdapterPosition(Ratings.Complex.ordinal) as RatingItemHolder).ratingBar.rating = 5f
        // The position of the first photo, chosen in the dialog.
        publish.findViewById<View>(R.id.place_upload_location_photo).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog lists addresses for the first photo's EXIF position; confirming takes item 0.
        assertEquals("北山街道 北山街 250号", dialog.listView.adapter.getItem(0))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Places.settle("photo position") { publish.text(R.id.place_region).text.isNotEmpty() }
        assertEquals("浙江省 杭州市 西湖区", publish.text(R.id.place_region).text.toString())
        assertEquals("北山街道 北山街 250号", publish.text(R.id.place_details).text.toString())
        publish.text(R.id.place_complement).setText("岸边有树荫，适合夏天")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        publish.findViewById<View>(R.id.place_upload_commit).performClick()

        // 10 coins and 5 per photo.
        Places.settle("uploaded") { ShadowToast.getTextOfLatestToast() == "上传成功，获得25积分奖励!" }
        // On success the form resets: the photo list is back to its add button alone, and the
        // region is empty.
        Places.settle("cleared") { publish.findViewById<RecyclerView>(R.id.publish_images).childCount == 1 }
        assertEquals("", publish.text(R.id.place_region).text.toString())
        // Lists public places of type 3 in one page of up to 99 and picks this one by its
        // complement.
        val place = JsonUtil.gson.fromJson(Places.post("/fish/place/public/list", """{"type":3,"pageNum":0,"pageSize":99}"""),
            PlaceListResp::class.java).items!!.first { it.complement == "岸边有树荫，适合夏天" }
        assertEquals(listOf("黑坑", "水库", "收费"), listOf(place.placeType, place.waterType, place.priceType))
        assertEquals(listOf("鳜鱼", "草鱼"), JsonUtil.stringList(place.fishes))
        assertEquals(5f, JsonUtil.stringFloatMap(place.ratings)[Ratings.Complex.title])
        assertEquals(7 * 86_400_000L, place.lockTime - place.createTime)
        // The coordinates come from the photo, because this test simulates no device fix.
        assertEquals(120.15, place.longitude, 1e-6)
        assertEquals(30.25, place.latitude, 1e-6)
        // Two place photos and one fish photo, as picked above.
        assertEquals(2, place.placePhotoIds().size)
        assertEquals(1, place.fishPhotoIds().size)
        // The stand-in serves the uploaded photos where the app looks for them.
        assertTrue(URL(FishConnect.cosUrl() + place.placePhotoIds()[0]).readBytes().isNotEmpty())
    }

    @Test
    fun commitChecksEachPartOfTheFormFirst() {
        // Needed for the current-location button used further down.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val publish = openPublish()
        // Steps the clock five seconds first, so the repeat guard never answers in place of the
        // check under test, then returns the latest toast.
        fun commit(): String {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
            publish.findViewById<View>(R.id.place_upload_commit).performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // The checks fire in a fixed order, and each step below clears one and exposes the next:
        // login, coordinates, place photos, fish photos, region, details, fish types and
        // complement.
        assertEquals("登录后才能发布", commit())
        signUp("checker")
        assertEquals("无法获取坐标信息，请选择当前坐标或照片坐标", commit())
        publish.findViewById<View>(R.id.place_upload_location_photo).performClick()
        // Asking for the photo's position with no photos picked gives a toast, not a dialog.
        assertEquals("您还没有选择照片", ShadowToast.getTextOfLatestToast())
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.longitude = 120.10; it.latitude = 30.21; it.time = System.currentTimeMillis()
        })
        // The current fix at 120.10 E, 30.21 N is geocoded into the details as 北山街道 北山街 210号.
        publish.findViewById<View>(R.id.place_upload_location_current).performClick()
        assertEquals("北山街道 北山街 210号", publish.text(R.id.place_details).text.toString())
        assertEquals("请至少选择两张钓点照片", commit())
        publish.pick(R.id.publish_images, 1, 2)
        // Photos 1 and 2 carry no EXIF position, so the photo button refuses.
        publish.findViewById<View>(R.id.place_upload_location_photo).performClick()
        assertEquals("您的照片里没有位置信息，可选择使用当前位置", ShadowToast.getTextOfLatestToast())
        assertEquals("请至少选择一张鱼货照片", commit())
        publish.pick(R.id.publish_fish_images, 0)
        publish.text(R.id.place_region).setText("杭州")
        // A single word fails with 请输入市-区/县, 33 characters fail with a different message, and '杭州市
        // 西湖区' passes.
        assertEquals("请输入市-区/县", commit())
        publish.text(R.id.place_region).setText("杭".repeat(33))
        assertEquals("请输入正确的市-区/县", commit())
        publish.text(R.id.place_region).setText("杭州市 西湖区")
        publish.text(R.id.place_details).setText("北山街")
        // Details of three characters and of 65 characters are both refused; '北山街 1号 断桥旁' passes.
        assertEquals("请输入正确的详细位置", commit())
        publish.text(R.id.place_details).setText("北".repeat(65))
        assertEquals("请输入正确的详细位置", commit())
        publish.text(R.id.place_details).setText("北山街 1号 断桥旁")
        publish.tapFish("鳜鱼")
        publish.tapFish("鲤鱼")
        // Removing both listed fishes leaves none, so the fish type check fails until 鲫鱼 is added.
        assertEquals("请选择鱼种", commit())
        publish.addFish("鲫鱼")
        publish.text(R.id.place_complement).setText("水深")
        // 水深 has two characters, under the minimum of six; 65 characters exceed the maximum of 64.
        assertEquals("补充信息不少于6字", commit())
        publish.text(R.id.place_complement).setText("深".repeat(65))
        assertEquals("补充信息最多64个字", commit())
        // A second tap within five seconds is refused.
        publish.findViewById<View>(R.id.place_upload_commit).performClick()
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast())
    }
}
