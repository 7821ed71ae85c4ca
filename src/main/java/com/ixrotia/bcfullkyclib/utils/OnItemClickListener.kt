package com.ixrotia.bcfullkyclib.utils

import android.view.View

/** Click on a row of a list: its adapter position and the clicked view. */
interface OnItemClickListener {
    fun onItemClick(position: Int, v: View?)
}
