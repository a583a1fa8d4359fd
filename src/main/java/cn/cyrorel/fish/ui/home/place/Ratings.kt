/*
 * Lists the rating categories by display title; default() maps every title to 4 in declaration
 * order, giving a fresh rating list.
 */
package cn.cyrorel.fish.ui.home.place

enum class Ratings(val title: String) {
    Fish("鱼货指数"),
    Night("夜钓指数"),
    Evn("环境指数"),
    Traffic("交通指数"),
    Complex("综合指数");

    companion object {
        fun default() = mapOf(
            Fish.title to 4f,
            Night.title to 4f,
            Evn.title to 4f,
            Traffic.title to 4f,
            Complex.title to 4f,
        )
    }
}
