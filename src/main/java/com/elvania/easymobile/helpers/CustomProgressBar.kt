package com.elvania.easymobile.helpers

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.elvania.easymobile.R

/**
 * The loading dialog: a spinning progress bar (layout load) over the screen, which the user can't dismiss.
 */
class CustomProgressBar(context: Context?) : Dialog(context!!) {
    /**
     * context!! throws on a null context. The transparent window background leaves only the layout
     * showing, without a dialog frame.
     */
    init {
        setContentView(R.layout.load)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
