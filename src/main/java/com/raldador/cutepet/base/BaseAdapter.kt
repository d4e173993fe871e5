/*
 * RecyclerView adapter base that gives item taps the same sound and vibration feedback as
 * BaseActivity. Each adapter builds its own SoundPool at construction and takes the vibrator from
 * the context passed in; clickOperate checks the showInteractSound and showVibrate settings before
 * playing soundId or vibrating for 100 ms, and the pool is released once the adapter is detached
 * from its RecyclerView.
 */
package com.raldador.cutepet.base

import android.app.Service
import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.recyclerview.widget.RecyclerView

import com.raldador.cutepet.utils.Configs

abstract class BaseAdapter<T : RecyclerView.ViewHolder?>(mContext: Context) :
    RecyclerView.Adapter<T>() {


    var soundId = 0

    protected var soundPool: SoundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 100)

    private var vibrator: Vibrator = mContext.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator

    fun clickOperate() {
        //声音
        if (Configs.getInstance().decodeBool("showInteractSound", true)) {
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
        }

        //震动
        if (Configs.getInstance().decodeBool("showVibrate", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vib = VibrationEffect.createOneShot(100, 100)
                vibrator.vibrate(vib)
            } else {
                vibrator.vibrate(100)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        soundPool.release()
    }

}
