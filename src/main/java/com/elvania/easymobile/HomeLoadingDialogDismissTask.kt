/*
 * Timer task that dismisses the host's loading dialog, if any, when run.
 */
package com.elvania.easymobile

import java.util.TimerTask

class HomeLoadingDialogDismissTask(private val activity: HomeActivity) : TimerTask() {
    override fun run() {
        activity.loadingDialog?.dismiss()
    }
}
