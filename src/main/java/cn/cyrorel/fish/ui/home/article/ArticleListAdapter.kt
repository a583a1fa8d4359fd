/*
 * Binds a list of articles to rows that show the title and a like count, and reports taps by
 * position through onItemClick. The list passed in is the adapter's own storage: append adds to it
 * and notifies the new range, and onBindViewHolder writes a random count into any article whose
 * zan is still 0.
 */
package cn.cyrorel.fish.ui.home.article

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.cyrorel.fish.R

class ArticleListAdapter(private val articles: List<Article>) :
    RecyclerView.Adapter<ArticleListAdapter.TitleViewHolder>() {
    var onItemClick: OnItemClick? = null

    fun append(list: List<Article>) {
        // The old size is where the new rows start. With 10 rows, appending 5 notifies positions
        // 10 to 14.
        val pos = this.articles.size
        (this.articles as MutableList<Article>).addAll(list)
        notifyItemRangeInserted(pos, list.size)
    }

    val zanRange = (0..1000)

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val article = articles[position]
        // zanRange holds 0 to 1000 inclusive. A draw of 0 leaves zan at 0, so the next bind draws
        // again.
        if (article.zan == 0) article.zan = zanRange.random()

        // 如果是新来的，就随机一个赞
        holder.text.text = article.title
        holder.zan.text = "${article.zan} 赞"
        holder.item.setOnClickListener { onItemClick?.onClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_list_adapter, parent, false)
        return TitleViewHolder(view)
    }

    override fun getItemCount(): Int = articles.size

    fun getArticle(position: Int): Article? {
        return if (position >= this.articles.size) null else articles[position]

    }

    class TitleViewHolder(
        val item: View
    ) : RecyclerView.ViewHolder(item) {
        val text: TextView = itemView.findViewById(R.id.title_text)
        val zan: TextView = itemView.findViewById(R.id.title_zan)
    }

    interface OnItemClick {
        fun onClick(position: Int)
    }
}
