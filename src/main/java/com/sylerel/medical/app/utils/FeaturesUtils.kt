/*
 * Exposes the name and module package of an on-demand feature, both read from a string resource
 * through the application context, and one shared SplitInstallManager for installing it.
 */
package com.sylerel.medical.app.utils

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.sylerel.medical.app.R
import com.sylerel.medical.app.application.MyApplication

object FeaturesUtils {
    const val ftsResourceName: String = "fts"

    fun getFtsFeatureName(): String = MyApplication.appContext.getString(R.string.fts_feature_name)

    fun getFtsModulePackage(): String =
        "com.soft24hours.encyclopedia.quantum.mechanics.free.offline.${MyApplication.appContext
            .resources.getString(R.string.fts_feature_name)}"

    /**
     * Created on first access and reused afterwards, so appContext must be set by then.
     */
    val manager: SplitInstallManager by lazy {
        SplitInstallManagerFactory.create(MyApplication.appContext)
    }
}
