/*
 * Lets a tester switch the stored API environment flag that DebugHelper keeps between debug and
 * release, and shows the current value.
 */
package com.raldador.cutepet.ui.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.raldador.cutepet.R
import com.raldador.cutepet.utils.ToastUtils

class DebugActivity : AppCompatActivity() {
    private lateinit var tv: TextView
    private lateinit var btnDebug: Button
    private lateinit var btnRelease: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        tv = findViewById(R.id.tv)
        btnDebug = findViewById(R.id.btn_debug)
        btnRelease = findViewById(R.id.btn_release)
        // The label is set only once in onCreate, so it does not change after a button is pressed.
        tv.text = "当前环境为：" + if (DebugHelper.isDebug()) "debug" else "release"
        btnDebug.setOnClickListener(View.OnClickListener {
            // This only changes the stored flag; the toast asks the user to kill the app.
            DebugHelper.setIsDebug(true)
            ToastUtils.show("杀掉app")
        })
        btnRelease.setOnClickListener(View.OnClickListener {
            DebugHelper.setIsDebug(false)
            ToastUtils.show("杀掉app")
        })
    }
}
