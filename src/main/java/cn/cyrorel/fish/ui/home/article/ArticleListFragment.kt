/*
 * Lists articles of one category and opens a detail screen for the tapped one. The list comes from
 * the arguments and the screen title from the first article's type. A tap goes through an
 * ArticleListAdapter callback, which adds an ArticleDetailsFragment over android.R.id.content
 * under that class's TAG, so the detail screen's go-home button can close it along with the
 * others.
 */
package cn.cyrorel.fish.ui.home.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.databinding.ArticleListFragmentBinding
import cn.cyrorel.fish.ui.main.MainActivity
import cn.cyrorel.fish.ui.main.MainActivityAware

class ArticleListFragment() : Fragment(), MainActivityAware {
    constructor(articles: List<Article>) : this() {
        // Copied into an ArrayList, which is Serializable, before it is stored in the arguments.
        arguments = Bundle().apply { putSerializable(ARTICLES, ArrayList(articles)) }
    }

    companion object {
        private const val ARTICLES = "articles"
    }

    // Kept in the arguments, so a re-created fragment lists the same articles.
    @Suppress("UNCHECKED_CAST")
    val articles: List<Article>
        get() = requireArguments().getSerializable(ARTICLES) as List<Article>

    lateinit var binding: ArticleListFragmentBinding

    private lateinit var titleRecycle: RecyclerView

    /**
     * Casts the host activity, so this fragment works only inside MainActivity.
     */
    override fun mainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArticleListFragmentBinding.inflate(inflater, container, false)

        // Closes only this list fragment. Detail fragments opened from it were added separately
        // and stay.
        binding.localArticlesToolBar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
                .setTransition(TRANSIT_FRAGMENT_CLOSE)
                .remove(this)
                .commit()
        }

        // The heading comes from the first article, so the list must hold at least one. Because
        // the when is used as a value, it must cover every ArticleType.
        val articleType = articles[0].type
        binding.localArticlesTitle.text = when (articleType) {
            ArticleType.Newbie -> "新手百科"
            ArticleType.Wiki -> "鱼类百科"
            ArticleType.Tips -> "垂钓秘籍"
        }
        titleRecycle = binding.localArticlesRecycle
        val adapter =
            ArticleListAdapter(articles)
        adapter.onItemClick = object : ArticleListAdapter.OnItemClick {
            override fun onClick(position: Int) {
                // Each tap adds a new detail fragment, and the list stays underneath it.
                val article = articles[position]
                val articleFragment = ArticleDetailsFragment(article)
                requireActivity().supportFragmentManager.beginTransaction()
                    .setTransition(TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, articleFragment, ArticleDetailsFragment.TAG)
                    .commit()
            }
        }
        titleRecycle.adapter = adapter
        titleRecycle.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)


        return binding.root
    }


}
