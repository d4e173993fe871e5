/*
 * Callback an adapter invokes with a clicked position and that item's value.
 */
package com.raldador.cutepet.ui.widget.adapter

interface ClickCallback<T> {
    fun onItemClick(position: Int, value: T?)
}
