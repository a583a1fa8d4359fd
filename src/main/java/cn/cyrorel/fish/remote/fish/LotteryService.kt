/*
 * Requests a wheel lottery draw, sending an empty string as body.
 */
package cn.cyrorel.fish.remote.fish

import cn.cyrorel.fish.remote.FishConnect
import okhttp3.Callback

object LotteryService {

    fun wheelDraw(callback: Callback) {
        FishConnect.enqueue("/fish/lottery/wheel/draw", "", callback)
    }

}
