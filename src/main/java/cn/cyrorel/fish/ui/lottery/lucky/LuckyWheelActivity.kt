/*
 * Shows a six-segment prize wheel whose stopping segment is chosen by a server draw. onCreate
 * looks up the views, builds the item list and configures the wheel, then wires the play and back
 * buttons. Pressing play asks LotteryService for a draw. A reply with result 0 spins the wheel to
 * the returned index, and any other result shows the reply's tips instead. When the wheel reports
 * a selected index, the listener toasts that entry's top text from the same items list given to
 * the wheel.
 */
package cn.cyrorel.fish.ui.lottery.lucky

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.cyrorel.fish.R
import cn.cyrorel.fish.remote.OkCallBackWrapper
import cn.cyrorel.fish.remote.fish.LotteryService
import cn.cyrorel.fish.remote.fish.LotteryWheelDrawResp
import cn.cyrorel.fish.util.JsonUtil
import kotlinx.coroutines.launch
import okhttp3.Call

class LuckyWheelActivity: AppCompatActivity() {

    lateinit var wheel: LuckyWheelView
    private lateinit var items: MutableList<LuckyItem>
    private lateinit var play : Button
    private lateinit var back : View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lucky_wheel_activity)
        wheel = findViewById(R.id.luckyWheel)
        // Must come after the findViewById above, because initWheel uses the lateinit wheel.
        initWheel()
        play = findViewById(R.id.play)
        initPlay()
        back = findViewById(R.id.lucky_back)
        back.setOnClickListener { finish() }
    }

    /**
     * 随机圈数
     */
    private fun getRandomRound() : Int{
        // Fixed value, so every wheel is given 8 rounds.
        return 8
    }

    /**
     * 初始化大转盘 元素
     */
    private fun initItems(){
        // List order defines segment indices: 0 is 50 积分 and 5 is 神秘大奖. Both the index passed to
        // startLuckyWheelWithTargetIndex and the listener's index count into this order.
        items = ArrayList()

        var item1 = LuckyItem()
        item1.topText = "50 积分"
        item1.icon = R.drawable.coins_less
        // Colors alternate between two shades. With six items, the last and first segments also
        // differ.
        item1.color = 0xfffff3e0.toInt()
        items.add(item1)

        var item2 = LuckyItem()
        item2.topText = "100 积分"
        item2.icon = R.drawable.coins_normal
        item2.color = 0xffffe0b2.toInt()
        items.add(item2)

        var item3 = LuckyItem()
        item3.topText = "500 积分"
        item3.icon = R.drawable.coins_more
        item3.secondaryText = " 22"
        item3.setSecondaryTextOrientation(1)
        item3.color = 0xfffff3e0.toInt()
        items.add(item3)

        var item4 = LuckyItem()
        item4.topText = "蓝鳍 X1"
        item4.icon = R.drawable.lottery_lanji
        item4.color = 0xffffe0b2.toInt()
        items.add(item4)

        var item5 = LuckyItem()
        item5.topText = "中逸小师达4.5米极轻综合竿"
        item5.icon = R.drawable.lottery_yugan
        item5.color = 0xfffff3e0.toInt()
        items.add(item5)

        var item6 = LuckyItem()
        item6.topText = "神秘大奖"
        item6.icon = R.drawable.gift_box
        item6.color = 0xffffe0b2.toInt()
        items.add(item6)
    }

    private fun initPlay(){
        play.setOnClickListener{
            LotteryService.wheelDraw(object :OkCallBackWrapper{
                override fun onSuccess(call: Call, response: String?) {
                    // An empty or unparsable reply returns here, so the press has no visible
                    // effect.
                    val wheelDrawResp = JsonUtil.fromJson(response, LotteryWheelDrawResp::class.java)?: return
                    // lifecycleScope runs on the main thread and is cancelled when the activity is
                    // destroyed, so the toast and the spin happen on the UI thread.
                    lifecycleScope.launch {
                        if (wheelDrawResp.result != 0){
                            Toast.makeText(applicationContext, wheelDrawResp.tips, Toast.LENGTH_SHORT).show()
                            return@launch
                        }
                        wheel.startLuckyWheelWithTargetIndex(wheelDrawResp.index)
                    }
                }
            })
        }

    }

    /**
     * 初始化大转盘属性
     */
    private fun initWheel(){
        initItems()
        wheel.setData(items);
        wheel.setRound(getRandomRound());

        wheel.setLuckyWheelBackgroundColor(0xffcc0000.toInt());
        wheel.setLuckyWheelTextColor(0xffcc0000.toInt());
        wheel.setTouchEnabled(false)

        wheel.setLuckyRoundItemSelectedListener(object : LuckyWheelView.LuckyRoundItemSelectedListener{
            override fun itemSelected(index: Int) {
                // For example, index 3 shows 蓝鳍 X1.
                Toast.makeText(applicationContext, items[index].topText, Toast.LENGTH_SHORT).show()
            }

        })

    }
}
