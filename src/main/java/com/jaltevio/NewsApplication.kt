/*
 * On start it plants a debug log tree if none is planted yet, builds the app graph, records the
 * launch and sets up shortcuts. The graph must exist before the other two steps run.
 */
package com.jaltevio

import android.app.Application
import timber.log.Timber

class NewsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        graph = AppGraph(this)
        graph.settings.recordLaunch()
        graph.shortcutsManager.setupShortcuts()
    }

    companion object {
        /** The app's objects, built once at start. */
        lateinit var graph: AppGraph
            private set
    }
}
