/*
 * Holds a fixed catalogue of articles split into per-category lists (newbie guides and fish wiki
 * entries), where each list's order is the reading order. next and pre find an article's category
 * list from its type and step one place forward or back by its index, returning null at either
 * end. Tips articles have no list here, so paging them always yields null.
 */
package cn.cyrorel.fish.ui.home.article

object Articles {

    /**
     * 新手入门
     */
    private val FishSlangs = Article(
        "论一个钓鱼佬的基本修养，钓鱼黑话知多少",
        "FishSlangs",
        ArticleType.Newbie
    )
    private val StayAwayFromWires = Article(
        "重要的事情说三遍，远离高压线",
        "StayAwayFromWires",
        ArticleType.Newbie
    )
    private val TakeProperRest = Article(
        "科学作息，合理垂钓",
        "TakeProperRest",
        ArticleType.Newbie
    )
    /**
     * The first element is whatever FishSlangs.setRec returns, and next and pre locate articles in
     * this list with indexOf.
     */
    val newbies = mutableListOf(
        FishSlangs.setRec(StayAwayFromWires, TakeProperRest),
        StayAwayFromWires,
        TakeProperRest
    )

    /**
     * 百科：鱼类
     */
    private val crucian = Article(
        "鲫鱼",
        "Crucian",
        ArticleType.Wiki
    )
    private val carp = Article(
        "鲤鱼",
        "Carp",
        ArticleType.Wiki
    )
    private val grassCarp = Article(
        "草鱼",
        "GrassCarp",
        ArticleType.Wiki
    )
    val wikis = mutableListOf(
        crucian,
        carp,
        grassCarp,
    )

    /**
     * Returns the article after this one in its category, or null when it is the last. For
     * example, carp sits at index 1 of the three wikis and gives grassCarp, while grassCarp at
     * index 2 equals size - 1 and gives null.
     */
    fun next(article: Article) : Article? {
        val list = when (article.type) {
            ArticleType.Newbie -> newbies
            ArticleType.Wiki -> wikis
            ArticleType.Tips -> listOf()
        }
        val i = list.indexOf(article)
        // For Tips the list is empty, so indexOf gives -1, which equals size - 1 = -1 and yields
        // null rather than an out-of-range read.
        return (if (i == list.size - 1) {
            null
        } else {
            list[i + 1]
        })
    }

    /**
     * Returns the article before this one in its category, or null when it is the first. Tips
     * articles page through an empty list, where indexOf gives -1, so they get null too.
     */
    fun pre(article: Article) : Article? {
        val list = when (article.type) {
            ArticleType.Newbie -> newbies
            ArticleType.Wiki -> wikis
            ArticleType.Tips -> listOf()
        }
        val i = list.indexOf(article)
        return (if (i <= 0) {
            null
        } else {
            list[i - 1]
        })
    }
}
