/*
 * Holds one SoundPool with alarm usage and loads the alarm bell into it asynchronously. init must
 * run before play or stop, because otherwise they throw on the uninitialized lateinit field.
 */
package cn.cyrorel.fish.manager

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import cn.cyrorel.fish.R
import kotlin.properties.Delegates

object SoundPoolManager {
    private lateinit var soundPool: SoundPool
    private var alarm_clock_winner_bell by Delegates.notNull<Int>()

    fun init(context: Context) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .build()
        alarm_clock_winner_bell = soundPool.load(context, R.raw.alarm_clock_winner_bell, 1)
    }

    /**
     * Plays at full volume on both channels, priority 10 and normal rate; loop 0 plays once and -1
     * repeats until stop, which takes the stream ID returned here rather than a sample ID.
     */
    fun play(id: Int, loop: Int): Int = soundPool.play(id, 1f, 1f, 10, loop, 1f)
    fun stop(streamId: Int) = soundPool.stop(streamId)
}
