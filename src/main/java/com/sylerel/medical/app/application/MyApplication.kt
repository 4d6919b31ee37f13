/*
 * Saves the application context in a companion property when the app is created, so showToast can
 * show a short toast from any code that runs after that.
 */
package com.sylerel.medical.app.application

import android.app.Application
import android.content.Context
import android.widget.Toast

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        lateinit var appContext: Context

        fun showToast(message: String) =
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }
}
