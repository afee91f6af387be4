/*
 * Posts runnables as messages whose what field carries a caller-chosen ID, so hasActiveRunnable
 * can ask hasMessages whether one with that ID is still pending.
 */
package com.zenlanix.weatherstation.helpers

import android.os.Handler
import android.os.Looper
import android.os.Message

class HandlerWithID(looper: Looper) : Handler(looper) {
    fun postDelayedWithID(runnableID: Int, r: Runnable, delayMillis: Long): Boolean {
        val m: Message = Message.obtain(this, r)
        m.what = runnableID
        return sendMessageDelayed(m, delayMillis)
    }

    fun hasActiveRunnable(runnableID: Int): Boolean {
        return hasMessages(runnableID)
    }
}
