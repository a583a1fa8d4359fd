/*
 * Shows one article: its title, its markdown body rendered as HTML in a WebView, and a list of
 * recommended articles, with buttons to step to the previous or next article, close this screen,
 * or close every detail screen. The current article lives in the fragment arguments, and load()
 * reads it and refreshes all three views. Every detail screen is added over android.R.id.content
 * under TAG, which is how backHome finds them.
 */
package cn.cyrorel.fish.ui.home.article

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.ArticleDetailsFragmentBinding
import cn.cyrorel.fish.util.AssertUtils
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * The article is reassigned by next() and pre(), so the fragment shows whichever article was
 * navigated to last, not the one it was created with. It is kept in the arguments, so a
 * re-created fragment shows that article too.
 */
class ArticleDetailsFragment() : Fragment() {

    /**
     * Stores the article in the arguments so that the no-argument constructor, which the framework
     * uses when it re-creates a fragment, still finds it.
     */
    constructor(article: Article) : this() {
        arguments = Bundle().apply { putSerializable(ARTICLE, article) }
    }

    companion object {
        /**
         * Both this class and the list screen use this tag for detail fragments, so backHome can
         * find and remove all of them.
         */
        const val TAG = "ArticleFragment"
        private const val ARTICLE = "article"
    }

    private var article: Article
        get() = requireArguments().getSerializable(ARTICLE) as Article
        set(value) = requireArguments().putSerializable(ARTICLE, value)

    private lateinit var title: TextView
    private lateinit var webView: WebView
    private lateinit var recommend: RecyclerView

    /**
     * Removes every fragment tagged TAG, with one commit each, so all stacked detail screens close
     * together while fragments with other tags stay.
     */
    private fun backHome() {
        val manager = requireActivity().supportFragmentManager
        manager.fragments.filter { it?.tag == TAG }.forEach {
            manager.beginTransaction()
                .remove(it)
                .commit()
        }
    }

    /**
     * Must run only after title, webView and recommend are assigned. For an article named knot,
     * the body is read from md/knot.md and converted to HTML before it is loaded.
     */
    private fun load() {
        title.text = article.title
        val markdown = "md/${article.name}.md"
        val content = AssertUtils.readText(markdown, requireContext())
        webView.loadData(parseMarkdownToHtml(content), "text/html; charset=utf-8", "UTF-8")

        loadRecommends()
    }

    private fun loadRecommends() {
        // Set again on every load, replacing the previous layout manager and adapter. A null
        // recommends list is shown as an empty list.
        recommend.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val recommendAdapter = RecommendAdapter(article.recommends ?: listOf())

        recommendAdapter.listener = RecommendAdapter.OnRecommendClickListener {
            // The tapped recommendation opens as a new detail fragment added on top of this one,
            // not in place of it.
            val newFragment = ArticleDetailsFragment(it)
            requireActivity().supportFragmentManager.beginTransaction().setTransition(TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, newFragment, TAG)
                .commit()
        }

        recommend.adapter = recommendAdapter
    }

    private fun next() {
        val next = Articles.next(article)
        if (next == null) {
            val dialog = AlertDialog.Builder(requireContext()).setMessage("已经是最后一篇了").show()
            // Closes the notice after 1000 ms on the main thread, and the current article stays
            // unchanged.
            Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 1000)

            return
        }
        // Assigned before load() so that load reads the new article from the arguments.
        article = next
        load()
    }

    private fun pre() {
        val pre = Articles.pre(article)
        if (pre == null) {
            val dialog = AlertDialog.Builder(requireContext()).setMessage("已经是第一篇了").show()
            Handler(Looper.getMainLooper()).postDelayed({ dialog.dismiss() }, 1000)
            return
        }
        article = pre
        load()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ArticleDetailsFragmentBinding.inflate(inflater, container, false)

        binding.articleToolBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .setTransition(TRANSIT_FRAGMENT_CLOSE)
                .remove(this)
                .commit()
        }

        title = binding.articleTitle
        webView = binding.articleWebView
        recommend = binding.articleRecommend
        load()

        binding.articlePre.setOnClickListener { pre() }
        binding.articleNext.setOnClickListener { next() }
        binding.articleGoHome.setOnClickListener { backHome() }

        return binding.root
    }

    /**
     * Builds a fresh commonmark parser and renderer on each call and returns the HTML for the
     * whole document.
     */
    private fun parseMarkdownToHtml(markdown: String): String {
        val parser = Parser.builder().build()
        val document = parser.parse(markdown)
        val renderer = HtmlRenderer.builder().build()
        return renderer.render(document)
    }
}
