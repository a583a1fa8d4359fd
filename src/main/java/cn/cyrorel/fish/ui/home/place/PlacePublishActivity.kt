/*
 * Collects a fishing-spot report and uploads it through PlaceService. The page gathers spot
 * photos, catch photos, fish species, chip choices, per-category ratings, region text and a
 * location. The location comes either from photo metadata or from the device's last known
 * position. commit checks every input in turn, stopping at the first failing check with a toast.
 * It then turns the photos into rotated, compressed byte arrays, shows a loading dialog and sends
 * one request, whose callback closes the dialog and clears the form on success.
 */
package cn.cyrorel.fish.ui.home.place

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.cyrorel.fish.FishApplication
import cn.cyrorel.fish.PermissionRequestCode
import cn.cyrorel.fish.databinding.PlacePublishActivityBinding
import cn.cyrorel.fish.db.entity.User
import cn.cyrorel.fish.db.entity.UserLocation
import cn.cyrorel.fish.manager.FishLocationManager
import cn.cyrorel.fish.manager.GeoUtil
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.PlacePublishReq
import cn.cyrorel.fish.remote.fish.PlaceService
import cn.cyrorel.fish.ui.common.LoadingDialog
import cn.cyrorel.fish.ui.widget.photo.add.PhotoAddAdapter
import cn.cyrorel.fish.util.BitMapUtil
import cn.cyrorel.fish.util.FileUtil
import cn.cyrorel.fish.util.GlideEngine
import cn.cyrorel.fish.util.JsonUtil

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Response

import java.io.File
import java.io.FileInputStream
import java.io.IOException

class PlacePublishActivity : AppCompatActivity() {
    private lateinit var binding: PlacePublishActivityBinding
    private lateinit var topBar: Toolbar
    private lateinit var photosRecycler: RecyclerView
    private lateinit var fishPhotoRecycler: RecyclerView
    private lateinit var fishPhotoAdapter: PhotoAddAdapter
    private lateinit var photoAdapter: PhotoAddAdapter
    private lateinit var fishTypeRecycler: RecyclerView
    private lateinit var fishesSpinner: Spinner
    private lateinit var fishesAdapter: FishesAdapter
    private lateinit var ratingRecycler: RecyclerView
    private lateinit var typeChipGroup: ChipGroup
    private lateinit var envChipGroup: ChipGroup
    private lateinit var costChipGroup: ChipGroup
    private lateinit var lockChipGroup: ChipGroup
    private lateinit var region: TextInputEditText
    private lateinit var details: TextInputEditText
    private lateinit var complement: TextInputEditText

    /**
     * Set only by the photo-location dialog or useCurrentCoord and cleared by clearInput; commit
     * refuses to send while it is null.
     */
    @Volatile
    private var selectedLocation: UserLocation? = null

    /**
     * Empties the location, both photo lists and the three text fields after a successful upload;
     * chip, rating and fish-type choices keep their values.
     */
    fun clearInput() {
        selectedLocation = null
        photoAdapter.updateItems(emptyList())
        fishPhotoAdapter.updateItems(emptyList())
        region.setTextKeepState("")
        details.setTextKeepState("")
        complement.setTextKeepState("")
    }

    /**
     * Each override moves its work into lifecycleScope, which runs on the main thread, so the
     * dialog and views can be touched whatever thread delivers the network result.
     */
    private val commitCallback = object : OkCallBackWrapper {
        // The response body is shown as the number of points awarded, and clearInput runs before
        // the toast.
        override fun onSuccess(call: Call, body: String?) {
            lifecycleScope.launch {
                clearInput()
                Toast.makeText(applicationContext, "上传成功，获得${body}积分奖励!", Toast.LENGTH_SHORT).show()
            }
        }

        // The loading dialog is closed for any response before the wrapper's own handling runs, so
        // it does not stay open on a non-success reply.
        override fun onResponse(call: Call, response: Response) {
            lifecycleScope.launch {
                LoadingDialog.close()
                super.onResponse(call, response)
            }
        }

        // The loading dialog also closes on a transport failure before the inherited handling
        // reports the error.
        override fun onFailure(call: Call, e: IOException) {
            lifecycleScope.launch {
                LoadingDialog.close()
                super.onFailure(call, e)
            }
        }
    }

    /**
     * Hides the soft keyboard only when an EditText holds focus; the focus is cleared first so the
     * field stops owning input.
     */
    private fun closeImm() {
        val focus = currentFocus
        if (focus is EditText) {
            focus.clearFocus()
            val imm = getSystemService(InputMethodManager::class.java)
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
    }

    /**
     * Milliseconds of the last accepted commit attempt; zero lets the first tap through.
     */
    @Volatile
    private var lastCommitTime = 0L

    /**
     * Validates in a fixed order, encodes the photos, then starts the upload; any failed check
     * shows a toast and returns without sending.
     */
    private fun commit() {
        // Rejects a repeated commit within five seconds
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastCommitTime < 5000) {
            Toast.makeText(this, "请勿重复提交", Toast.LENGTH_SHORT).show()
            return
        }
        // The time is stored before any validation, so even an attempt rejected further down
        // starts the window; a tap 4200 ms after it is refused, one 5000 ms or more after it
        // proceeds.
        lastCommitTime = currentTimeMillis

        val user = currentUser()
        if (user == null) {
            Toast.makeText(this, "登录后才能发布", Toast.LENGTH_SHORT).show()
            return
        }
        val loc = selectedLocation
        if (loc == null) {
            Toast.makeText(this, "无法获取坐标信息，请选择当前坐标或照片坐标", Toast.LENGTH_SHORT).show()
            return
        }
        // Matches the picker's minimum of two spot photos; the catch list needs at least one.
        if (photoAdapter.photos.size < 2) {
            Toast.makeText(this, "请至少选择两张钓点照片", Toast.LENGTH_SHORT).show()
            return
        }

        if (fishPhotoAdapter.photos.size < 1) {
            Toast.makeText(this, "请至少选择一张鱼货照片", Toast.LENGTH_SHORT).show()
            return
        }
        // Region length must lie in 4..32 characters: "abc" (3) is rejected as too short and a
        // 33-character entry as too long.
        val region = this.region.text
        if (region == null || region.isEmpty() || region.length < 4) {
            Toast.makeText(this, "请输入市-区/县", Toast.LENGTH_SHORT).show()
            return
        }
        if (region.length > 32) {
            Toast.makeText(this, "请输入正确的市-区/县", Toast.LENGTH_SHORT).show()
            return
        }

        // Details and the complement both accept 6..64 characters, each with its own message.
        val details = this.details.text
        if (details == null || details.isEmpty() || details.length < 6) {
            Toast.makeText(this, "请输入正确的详细位置", Toast.LENGTH_SHORT).show()
            return
        }
        if (details.length > 64) {
            Toast.makeText(this, "请输入正确的详细位置", Toast.LENGTH_SHORT).show()
            return
        }
        val fishes = fishesAdapter.fishes
        if (fishes.size < 1) {
            Toast.makeText(this, "请选择鱼种", Toast.LENGTH_SHORT).show()
            return
        }
        // Species names are serialised to JSON here and sent as one string field of the request.
        val fishesJson = JsonUtil.toJson(fishes)
        val compl = complement.text
        if (compl == null || compl.isEmpty() || compl.length < 6) {
            Toast.makeText(this, "补充信息不少于6字", Toast.LENGTH_SHORT).show()
            return
        }
        if (compl.length > 64) {
            Toast.makeText(this, "补充信息最多64个字", Toast.LENGTH_SHORT).show()
            return
        }
        // Each chip group's checked chip id is looked up in the activity's views and its label
        // sent as text.
        val typeChip =
            findViewById<Chip>(typeChipGroup.checkedChipId).text.toString()
        val envChip =
            findViewById<Chip>(envChipGroup.checkedChipId).text.toString()
        val costChip =
            findViewById<Chip>(costChipGroup.checkedChipId).text.toString()
        val lockChip =
            findViewById<Chip>(lockChipGroup.checkedChipId).text.toString()
        // The lock chip label is either the no-lock label, mapped to 0, or a number such as "3",
        // parsed to 3.
        val lockTimes =
            if (lockChip == "不锁定") 0 else lockChip.toInt()
        // Each rating is read from the view holder at the same position as its entry
        val ratings = mutableMapOf<String, Float>()
        // Keys come from each rating entry's title, so the map has one value per entry in
        // Ratings.entries order.
        Ratings.entries.forEachIndexed { index, it ->
            val holder = ratingRecycler.findViewHolderForAdapterPosition(index) as RatingItemHolder
            ratings[it.title] = holder.ratingBar.rating
        }
        // Ratings travel as a JSON object of title to float, beside the fishes JSON.
        val ratingsJson = JsonUtil.toJson(ratings)
        // A missing province is sent as an empty string, not null.
        val province = loc.province ?: ""
        val req = PlacePublishReq(
            typeChip,
            envChip,
            costChip,
            lockTimes,
            loc.longitude,
            loc.latitude,
            province,
            region.toString(),
            details.toString(),
            compl.toString(),
            ratingsJson, fishesJson
        )
        // The loop checks the path, then whether the file is a readable regular file, then whether
        // it decodes. A missing path or unreadable file just drops that photo. A readable file
        // that fails to decode aborts the whole commit with a toast.
        val placePhotosBytes = ArrayList<ByteArray>()
        for (photo in photoAdapter.photos) {
            val path = photo.realPath
            // A photo without a path is skipped, as an unreadable file is
            if (path.isNullOrEmpty()) continue
            val file = File(photo.realPath)
            val data = if (!file.isFile || !file.canRead()) {
                null
            } else {
                val exif = ExifInterface(photo.realPath)
                // Decoding runs on the main thread for every selected photo, up to four per list. A
                // readable file that is no picture stops the commit with a message.
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap == null) {
                    Toast.makeText(this, "照片无法读取，请重新选择", Toast.LENGTH_SHORT).show()
                    return
                }
                // The bitmap is first rotated by its EXIF orientation, then compressed to the
                // bytes that are uploaded.
                BitMapUtil.compress(BitMapUtil.rotateBitmap(bitmap, exif))
            }
            if (data != null) {
                placePhotosBytes.add(data)
            }
        }

        // Same steps as for the spot photos, applied to the catch photos, with the same skip and
        // abort rules.
        val fishPhotosBytes = ArrayList<ByteArray>()
        for (photo in fishPhotoAdapter.photos) {
            val path = photo.realPath
            if (path.isNullOrEmpty()) continue
            val file = File(photo.realPath)
            val data = if (!file.isFile || !file.canRead()) {
                null
            } else {
                val exif = ExifInterface(photo.realPath)
                val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                if (bitmap == null) {
                    Toast.makeText(this, "照片无法读取，请重新选择", Toast.LENGTH_SHORT).show()
                    return
                }
                BitMapUtil.compress(BitMapUtil.rotateBitmap(bitmap, exif))
            }
            if (data != null) {
                fishPhotosBytes.add(data)
            }
        }
        // The dialog opened here is closed only by the callback's onResponse or onFailure.
        LoadingDialog.show(this, "上传中")
        PlaceService.publish(req, placePhotosBytes, fishPhotosBytes, commitCallback)
    }

    /**
     * Returns whatever user the application object holds; null means nobody is logged in.
     */
    private fun currentUser(): User? {
        return (this.application as FishApplication).getCurrentUser()
    }

    private fun initToolBar() {
        topBar = binding.placePublishTopBar
        setSupportActionBar(topBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon finishes the activity, dropping any unsent input.
        topBar.setNavigationOnClickListener { this.finish() }
    }

    /**
     * Catch photos scroll horizontally; the delete listener rebuilds the list without the matching
     * id, and the add button opens the picker.
     */
    private fun initFishPhotoRecycler() {
        fishPhotoRecycler = binding.publishFishImages
        fishPhotoRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        fishPhotoAdapter = PhotoAddAdapter(layoutInflater)
        fishPhotoAdapter.delListener = object : PhotoAddAdapter.DelPhotoListener {
            override fun del(id: Long) {
                // Filtering by id removes every entry with that id and keeps the rest in order.
                val updated = fishPhotoAdapter.photos.filter { it.id != id }
                fishPhotoAdapter.updateItems(updated.toMutableList())
            }

        }
        fishPhotoAdapter.addListener = object : PhotoAddAdapter.AddButtonListener {
            override fun add() {
                this@PlacePublishActivity.selectFishPhoto()
            }
        }
        fishPhotoRecycler.adapter = fishPhotoAdapter
    }

    private fun initFishTypeRecycler() {
        fishTypeRecycler = binding.fishTypes
        fishTypeRecycler.layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
        // The list starts with two preset species, which the spinner below adds to.
        fishesAdapter = FishesAdapter(mutableListOf("鳜鱼", "鲤鱼"))
        fishTypeRecycler.adapter = fishesAdapter
    }

    /**
     * The spinner offers the shared species list; picking an entry appends it to fishesAdapter.
     */
    private fun initFishesSpinner() {
        fishesSpinner = binding.addFishType
        val adapter = ArrayAdapter(
            this@PlacePublishActivity,
            android.R.layout.simple_spinner_item,
            FishesAdapterKt.getFishTypes()
        )
        fishesSpinner.adapter = adapter
        fishesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                val item = parent.getItemAtPosition(position).toString()
                // The first entry of the species list acts as a placeholder, so selecting it adds
                // nothing, including the selection reported when the spinner first lays out.
                if (item == FishesAdapterKt.getFishTypes()[0]) {
                    return
                } else {
                    fishesAdapter.addItem(item)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * Set up like the catch photo list, but bound to the spot photos and their picker.
     */
    private fun initPhotosRecycler() {
        photosRecycler = binding.publishImages
        photosRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        photoAdapter = PhotoAddAdapter(layoutInflater)
        photoAdapter.delListener = object : PhotoAddAdapter.DelPhotoListener {
            override fun del(id: Long) {
                val updated = this@PlacePublishActivity.photoAdapter.photos.filter { it.id != id }
                this@PlacePublishActivity.photoAdapter.updateItems(updated.toMutableList())
            }

        }
        photoAdapter.addListener = object : PhotoAddAdapter.AddButtonListener {
            override fun add() {
                this@PlacePublishActivity.selectPhoto()
            }
        }
        photosRecycler.adapter = photoAdapter
    }

    private fun initRatings() {
        ratingRecycler = binding.ratingList
        ratingRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Starts from the default ratings; commit later reads each value back from the bound view
        // holders.
        ratingRecycler.adapter = RatingListAdapter(Ratings.default(), true)
    }

    /**
     * Opens the gallery for 1..4 images with the current catch photos preselected. A result
     * replaces the whole list, while a cancel leaves it unchanged.
     */
    private fun selectFishPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(4)
            .setMinSelectNum(1)
            .setSelectedData(this.fishPhotoAdapter.photos)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    fishPhotoAdapter.updateItems(result)
                }
            })
    }

    /**
     * Same picker setup for spot photos, but with a minimum of two images.
     */
    private fun selectPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(4)
            .setMinSelectNum(2)
            .setSelectedData(this.photoAdapter.photos)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    photoAdapter.updateItems(result)
                }
            })
    }

    /**
     * Builds one candidate location per spot photo whose metadata yields a point that GeoUtil can
     * resolve. The user then picks one in a dialog.
     */
    private fun selectPhotoAddress() {
        if (this.photoAdapter.photos.isEmpty()) {
            Toast.makeText(this, "您还没有选择照片", Toast.LENGTH_SHORT).show()
            return
        }

        // From Android 10, reading location metadata from media needs ACCESS_MEDIA_LOCATION, so it
        // is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                this@PlacePublishActivity,
                arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION),
                PermissionRequestCode.ACCESS_MEDIA_LOCATION
            )
        }

        // Photos without a usable point are dropped, so with three photos of which only the second
        // carries coordinates the list holds one entry.
        val list = ArrayList<UserLocation>()
        this.photoAdapter.photos.forEach {
            val point = FileUtil.parsePhotoGeo(it.realPath)
            val location =
                if (point == null) null else GeoUtil.getLocation(point.longitude, point.latitude, this)
            location?.let {
                list.add(location)
            }
        }

        if (list.isEmpty()) {
            Toast.makeText(this, "您的照片里没有位置信息，可选择使用当前位置", Toast.LENGTH_SHORT).show()
        } else {
            val adapter = ArrayAdapter<String>(
                this,
                android.R.layout.select_dialog_singlechoice,
                android.R.id.text1,
                list.map { it.details() })
            // Tracks the radio choice; it starts at 0 to match the preselected first item, so
            // confirming without touching the list takes list[0].
            var selected = 0
            val dialog = MaterialAlertDialogBuilder(this)
                .setSingleChoiceItems(adapter, 0) { _, which ->
                    selected = which
                }
                .setTitle("选择您的钓点位置")
                .setPositiveButton("确定") { _, _ ->
                    val selectedLocation = list[selected]
                    // The confirmed location also fills region and details, which commit validates
                    // separately and which the user can still edit.
                    this.selectedLocation = selectedLocation
                    region.setTextKeepState(selectedLocation.region())
                    details.setTextKeepState(selectedLocation.details())
                }
            dialog.show()

        }
    }

    /**
     * Needs fine or coarse location permission; without either it shows the permission dialog and
     * returns, leaving the location unset.
     */
    private fun useCurrentCoord() {
        if (!FishLocationManager.checkFinePermission(this) && !FishLocationManager.checkCoarsePermission(
                this
            )
        ) {
            FishLocationManager.reqPermDialog(this)
            return
        }
        // Uses the last known fix rather than asking for a new one, so a null result ends here
        // with a toast.
        val currentLocation = FishLocationManager.getLastKnownLocation(this)
        if (currentLocation == null) {
            Toast.makeText(this, "无法获取当前位置", Toast.LENGTH_SHORT).show()
            return
        }
        val location =
            GeoUtil.getLocation(
                currentLocation.longitude,
                currentLocation.latitude,
                this
            )
        // A fix that cannot be resolved into a location is treated the same as having no fix.
        if (location == null) {
            Toast.makeText(this, "无法获取当前位置", Toast.LENGTH_SHORT).show()
            return
        }
        this.selectedLocation = location
        region.setTextKeepState(location.region())
        details.setTextKeepState(location.details())
    }

    /**
     * Views are bound and adapters built before the click listeners are set, so every lateinit
     * field is ready before commit or a location button can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PlacePublishActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        initPhotosRecycler()
        initFishPhotoRecycler()
        initFishTypeRecycler()
        initFishesSpinner()
        initRatings()
        typeChipGroup = binding.placeUploadTypeChipGroup
        envChipGroup = binding.placeUploadEnvChipGroup
        costChipGroup = binding.placeUploadCostChipGroup
        lockChipGroup = binding.placeUploadLockChipGroup
        region = binding.placeRegion
        details = binding.placeDetails
        complement = binding.placeComplement
        binding.placeUploadLocationCurrent.setOnClickListener { useCurrentCoord() }
        binding.placeUploadLocationPhoto.setOnClickListener { selectPhotoAddress() }
        binding.placeUploadCommit.setOnClickListener { commit() }
        // Any scroll of the root view hides the keyboard through closeImm.
        binding.root.setOnScrollChangeListener { _, _, _, _, _ -> closeImm() }
    }
}
