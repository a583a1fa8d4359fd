/*
 * Lets the user pick one image from the gallery, sends its bytes to a recognition request chosen
 * by the fragment's type, and shows the returned candidates in a horizontal list with a web search
 * page for the selected one. onCreateView sets the title, wires the views and opens the picker at
 * once; a pick fills localMedia and the preview, while a cancel removes the fragment. A confirm
 * tap runs classify, which checks localMedia, the classifying and classified flags and the token,
 * then hands off to one of five classifyX methods. Each reply callback clears classifying, sets
 * classified, and updates the views in a coroutine on lifecycleScope.
 */
package cn.cyrorel.fish.ui.home.identify

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.IdentifyFragmentBinding
import cn.cyrorel.fish.remote.fish.TokenService
import cn.cyrorel.fish.remote.thirdparty.AnimalItem
import cn.cyrorel.fish.remote.thirdparty.BaiduAiService
import cn.cyrorel.fish.util.GlideEngine
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment manager re-creates fragments through the no-argument constructor, so the kind must
 * live in the arguments bundle and not in a field.
 */
class IdentifyFragment() : Fragment() {
    /**
     * Types 0 and 1 both use the animal request, 2 plant, 3 fruit and vegetable, 4 car and 5 food;
     * any other value leaves the title unset, and a tap then shows "识别中..." with classifying left
     * true and no request sent.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt(TYPE, type) }
    }

    // Kept in the arguments, so a re-created fragment keeps its kind; without arguments it is 0.
    val type: Int
        get() = arguments?.getInt(TYPE) ?: 0

    private lateinit var binding: IdentifyFragmentBinding
    lateinit var confirmButton: Button
    /**
     * Stays null until the picker returns an image, and classify refuses to run while it is null.
     */
    @Volatile
    var localMedia: LocalMedia? = null
    private lateinit var webView: WebView
    lateinit var resultRecycler: RecyclerView
    lateinit var imageView: ImageView
    /**
     * Holds the candidates of the last reply that had any; fillWebView indexes into it with the
     * position a list item reports.
     */
    var results: List<AnimalItem>? = null

    @Volatile
    private lateinit var title: TextView

    @Volatile
    private var classified: Boolean = false

    /**
     * Blocks a second tap while a request or the delayed message is pending; it is cleared by the
     * reply callback, by the expired-token branch, or by the delayed coroutine.
     */
    @Volatile
    private var classifying: Boolean = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IdentifyFragmentBinding.inflate(inflater, container, false)
        title = binding.classifyTitle
        when (type) {
            0 -> title.setText("拍照识鱼")
            1 -> title.setText("动物识别")
            2 -> title.setText("植物识别")
            3 -> title.setText("果蔬食材识别")
            4 -> title.setText("车型识别")
            5 -> title.setText("食物卡路里识别")
        }

        binding.classifyToolBar.setNavigationOnClickListener { close() }
        confirmButton = binding.classifyConfirm
        confirmButton.setOnClickListener { classify() }
        resultRecycler = binding.classifyResults
        imageView = binding.classifyImage
        webView = binding.classifyResultBaikeContent
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {  /** 防止加载网页时调起系统浏览器 */
                request?.url?.let { view?.loadUrl(it.toString()) }
                return true
            }
        }
        // JavaScript runs both in the search page loaded by fillWebView and in any link followed
        // inside the view.
        webView.settings.javaScriptEnabled = true
        // The picker opens as soon as the view is created, so the preview is empty until its
        // callback loads the chosen file.
        selectFishPhoto()
        return binding.root
    }

    companion object {
        const val TAG = "IdentifyFragment"
        private const val TYPE = "type"
    }

    private fun classify(){
        if (localMedia==null) {
            AlertDialog.Builder(requireContext()).setMessage("未选择图片").create().show()
            return
        }
        // A tap that arrives while classifying is true is dropped without a message.
        if (classifying) return
        classifying = true
        val baiduAiToken= TokenService.baiduAiToken
        // An expired token triggers a refresh and a wait message instead of a request, and
        // classifying is cleared so a later tap can try again; a null token skips this branch and
        // the request is sent.
        if (baiduAiToken != null && baiduAiToken.expired()){
            TokenService.init()
            AlertDialog.Builder(requireContext()).setMessage("休息一小会，功能加载中...").create().show()
            classifying = false
            return
        }
        // After one reply with results, later taps never call the service again: they show "识别中..."
        // for a random 5 to 15 seconds (for example 7 * 1000L = 7000 ms), then the "cannot
        // recognise" dialog, and only then clear classifying. A failed or empty reply leaves
        // classified false, so the next tap asks the service again.
        if (classified) {
            confirmButton.text = "识别中..."
            lifecycleScope.launch {
                delay((5..15).random() * 1000L)
                AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                confirmButton.text = "开始识别"
                classifying = false
            }
            return
        }
        confirmButton.text = "识别中..."
        // An unmatched type sends nothing, so no callback ever clears classifying.
        when (type) {
            1, 0 -> classifyAnimal()
            4 -> classifyCar()
            5 -> classifyFood()
            3 -> classifyFruit()
            2 -> classifyPlant()
        }

    }

    /**
     * Reads the whole picked file into memory on the calling thread and passes the bytes to the
     * animal request; the other four classify methods follow the same steps with their own
     * request.
     */
    private fun classifyAnimal() {
        val file = File(localMedia!!.realPath)
        val byteArray = file.readBytes()
        BaiduAiService.animal(byteArray){ response, code ->
            if (!this.isAdded || this.isDetached || this.isRemoving) return@animal
            // When the attachment check above returns early, classifying stays true; otherwise
            // both flags are written here, before the view work in the coroutine.
            classifying = false
            classified = code == 0 && !response?.result.isNullOrEmpty()
            // lifecycleScope runs on the main thread and is cancelled when the fragment's
            // lifecycle is destroyed, so the view changes need both conditions to hold.
            lifecycleScope.launch {
                confirmButton.text = "开始识别"
                if (code == 0 && response != null) {
                    // An empty or null result list keeps the picked image and the button visible,
                    // so another tap is possible, and it calls the service again, because
                    // classified was left false above.
                    if (response.result != null && response.result!!.isNotEmpty()) {
                        results = response.result
                        // The list scrolls sideways; a click reports the item's position, which
                        // fillWebView uses as an index into results.
                        resultRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        val resultAdapter = ResultAdapter(list = response.result!!, imagePath = localMedia!!.realPath)
                        resultAdapter.onItemClickListener = ResultAdapter.OnItemClickListener { fillWebView(it) }
                        resultRecycler.adapter = resultAdapter
                        // The first candidate is shown at once; hiding the preview and the button
                        // afterwards leaves the list and the web page as the screen's content.
                        fillWebView(0)
                        imageView.visibility = View.GONE
                        confirmButton.visibility = View.GONE
                    } else {
                        AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                    }
                } else {
                    // A non-zero code or a null response counts as a failure, and classified was
                    // already set false above.
                    AlertDialog.Builder(requireContext()).setMessage("识别失败，请稍后再试").create().show()
                }
            }
        }
    }

    /**
     * Same steps as classifyAnimal, with the plant request and its own early-return label.
     */
    private fun classifyPlant() {
        val file = File(localMedia!!.realPath)
        val byteArray = file.readBytes()
        BaiduAiService.plant(byteArray){ response, code ->
            if (!this.isAdded || this.isDetached || this.isRemoving) return@plant
            classifying = false
            classified = code == 0 && !response?.result.isNullOrEmpty()
            lifecycleScope.launch {
                confirmButton.text = "开始识别"
                if (code == 0 && response != null) {
                    if (response.result != null && response.result!!.isNotEmpty()) {
                        results = response.result
                        resultRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        val resultAdapter = ResultAdapter(list = response.result!!, imagePath = localMedia!!.realPath)
                        resultAdapter.onItemClickListener = ResultAdapter.OnItemClickListener { fillWebView(it) }
                        resultRecycler.adapter = resultAdapter
                        fillWebView(0)
                        imageView.visibility = View.GONE
                        confirmButton.visibility = View.GONE
                    } else {
                        AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                    }
                } else {
                    AlertDialog.Builder(requireContext()).setMessage("识别失败，请稍后再试").create().show()
                }
            }
        }
    }

    /**
     * Same steps as classifyAnimal, with the fruit and vegetable request.
     */
    private fun classifyFruit() {
        val file = File(localMedia!!.realPath)
        val byteArray = file.readBytes()
        BaiduAiService.fruit(byteArray){ response, code ->
            if (!this.isAdded || this.isDetached || this.isRemoving) return@fruit
            classifying = false
            classified = code == 0 && !response?.result.isNullOrEmpty()
            lifecycleScope.launch {
                confirmButton.text = "开始识别"
                if (code == 0 && response != null) {
                    if (response.result != null && response.result!!.isNotEmpty()) {
                        results = response.result
                        resultRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        val resultAdapter = ResultAdapter(list = response.result!!, imagePath = localMedia!!.realPath)
                        resultAdapter.onItemClickListener = ResultAdapter.OnItemClickListener { fillWebView(it) }
                        resultRecycler.adapter = resultAdapter
                        fillWebView(0)
                        imageView.visibility = View.GONE
                        confirmButton.visibility = View.GONE
                    } else {
                        AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                    }
                } else {
                    AlertDialog.Builder(requireContext()).setMessage("识别失败，请稍后再试").create().show()
                }
            }
        }
    }

    /**
     * Same steps as classifyAnimal, with the food request.
     */
    private fun classifyFood() {
        val file = File(localMedia!!.realPath)
        val byteArray = file.readBytes()
        BaiduAiService.food(byteArray){ response, code ->
            if (!this.isAdded || this.isDetached || this.isRemoving) return@food
            classifying = false
            classified = code == 0 && !response?.result.isNullOrEmpty()
            lifecycleScope.launch {
                confirmButton.text = "开始识别"
                if (code == 0 && response != null) {
                    if (response.result != null && response.result!!.isNotEmpty()) {
                        results = response.result
                        resultRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        val resultAdapter = ResultAdapter(list = response.result!!, imagePath = localMedia!!.realPath)
                        resultAdapter.onItemClickListener = ResultAdapter.OnItemClickListener { fillWebView(it) }
                        resultRecycler.adapter = resultAdapter
                        fillWebView(0)
                        imageView.visibility = View.GONE
                        confirmButton.visibility = View.GONE
                    } else {
                        AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                    }
                } else {
                    AlertDialog.Builder(requireContext()).setMessage("识别失败，请稍后再试").create().show()
                }
            }
        }
    }

    /**
     * Same steps as classifyAnimal, with the car request.
     */
    private fun classifyCar() {
        val file = File(localMedia!!.realPath)
        val byteArray = file.readBytes()
        BaiduAiService.car(byteArray){ response, code ->
            if (!this.isAdded || this.isDetached || this.isRemoving) return@car
            classifying = false
            classified = code == 0 && !response?.result.isNullOrEmpty()
            lifecycleScope.launch {
                confirmButton.text = "开始识别"
                if (code == 0 && response != null) {
                    if (response.result != null && response.result!!.isNotEmpty()) {
                        results = response.result
                        resultRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        val resultAdapter = ResultAdapter(list = response.result!!, imagePath = localMedia!!.realPath)
                        resultAdapter.onItemClickListener = ResultAdapter.OnItemClickListener { fillWebView(it) }
                        resultRecycler.adapter = resultAdapter
                        fillWebView(0)
                        imageView.visibility = View.GONE
                        confirmButton.visibility = View.GONE
                    } else {
                        AlertDialog.Builder(requireContext()).setMessage("无法识别图片内容，换张图片试试").create().show()
                    }
                } else {
                    AlertDialog.Builder(requireContext()).setMessage("识别失败，请稍后再试").create().show()
                }
            }
        }
    }

    /**
     * Removes this fragment with a close transition through the activity's fragment manager;
     * commit schedules the removal instead of running it at once.
     */
    internal fun close() {
        requireActivity().supportFragmentManager.beginTransaction().setTransition(
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
        ).remove(this).commit()
    }

    /**
     * Does nothing while results is null; an index outside results throws from get, and a valid
     * one also replaces the toolbar title with the candidate's name.
     */
    internal fun fillWebView(index: Int) {
        results?.get(index)?.let {
            title.text = it.name
            // The name is URL-encoded, so spaces or '&' in a name stay part of the query.
            webView.loadUrl("https://cn.bing.com/search?q=${Uri.encode(it.name)}")
        }
    }

    /**
     * Returns when nothing is picked; otherwise Glide loads the file at realPath into the preview.
     */
    private fun loadLocalMedia(){
        localMedia?: return
        Glide.with(requireContext())
            .load(File(localMedia!!.realPath))
            .into(imageView)
    }

    /**
     * Allows at most one image, which is why onResult takes only the first entry of the list.
     */
    private fun selectFishPhoto() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMinSelectNum(0)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result leaves localMedia null, and loadLocalMedia then returns
                    // without loading.
                    localMedia = result?.get(0)
                    loadLocalMedia()
                }
                override fun onCancel() {
                    // Cancelling the pick removes the fragment; running close in lifecycleScope
                    // keeps it on the main thread and stops it once the lifecycle is destroyed.
                    lifecycleScope.launch {
                        close()
                    }
                }
            })
    }
}
