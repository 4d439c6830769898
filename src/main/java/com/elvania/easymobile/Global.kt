package com.elvania.easymobile

class Global {
    companion object {
        /**
         * Companion property, so the flag is shared process-wide and resets to true only when the
         * process restarts.
         */
        var FirstLoad: Boolean= true //If true, it's first load app
    }
}
