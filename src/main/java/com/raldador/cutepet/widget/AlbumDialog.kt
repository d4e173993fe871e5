/*
 * Bottom sheet offering album, camera or cancel. Each choice dismisses the dialog, and album or
 * camera then fires the callback the host assigned. Layout comes from getInflate, and init sets
 * gravity and animation before wiring the rows.
 */
package com.raldador.cutepet.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.raldador.cutepet.R
import com.raldador.cutepet.databinding.DialogAlbumBinding

class AlbumDialog : BaseDialogFragment<DialogAlbumBinding>() {

    var onAlbumClick: (() -> Unit)? = null
    var onCameraClick: (() -> Unit)? = null

    override fun init() {
        gravity = Gravity.BOTTOM
        windowAnimations = R.style.dialog_anim_bottom_up

        initViews()
    }

    override fun setListeners() {}

    override fun onClick(v: View) {}

    override fun getInflate(): (LayoutInflater) -> DialogAlbumBinding {
        return DialogAlbumBinding::inflate
    }

    private fun initViews() {
        binding.tvCancel.setOnClickListener { dismiss() }
        // Dismissal comes before the callback, so the sheet is already closing when the callback
        // runs; a null callback only closes it.
        binding.tvAlbum.setOnClickListener {
            dismiss()
            onAlbumClick?.invoke()
        }
        binding.tvCamera.setOnClickListener {
            dismiss()
            onCameraClick?.invoke()
        }
    }
}
