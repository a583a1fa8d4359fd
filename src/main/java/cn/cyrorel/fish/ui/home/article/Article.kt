package cn.cyrorel.fish.ui.home.article

import java.io.Serializable

/**
 * recommends and zan are mutable, and as constructor properties they take part in equals and
 * hashCode, so changing them changes equality.
 */
data class Article(
    val title: String,
    val name: String,
    val type: ArticleType,
    var recommends: List<Article>? = null,
    var zan: Int = 0
) : Serializable {
    /**
     * Replaces any earlier recommendations and returns this, so calls can be chained where
     * articles are built.
     */
    fun setRec(vararg article: Article):Article {
        recommends = article.asList()
        return this
    }
}
