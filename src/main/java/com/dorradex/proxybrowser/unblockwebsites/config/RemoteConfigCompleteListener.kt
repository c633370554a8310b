package com.dorradex.proxybrowser.unblockwebsites.config

import f1.j.b.b.p.OnCompleteListener
import f1.j.b.b.p.g
import f1.j.e.g0.e

/**
 * Hands the remote config to its listener once a fetch has completed.
 */
class RemoteConfigCompleteListener(private val config: e, private val listener: ConfigListener) : OnCompleteListener<Void> {

    interface ConfigListener {
        fun onConfigComplete(config: e)
    }

    override fun onComplete(task: g<Void>) {
        listener.onConfigComplete(config)
    }
}
