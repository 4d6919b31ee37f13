/*
 * Builds store and share links for one fixed app id and opens store pages in the Play Store app,
 * falling back to any handler of the web URL. The link getters only join strings. Both launch
 * methods build an ACTION_VIEW intent pinned to the store package, clear that package on
 * ActivityNotFoundException so a browser can take it, and show a toast if both attempts fail.
 */
package com.sylerel.medical.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sylerel.medical.app.R
import com.sylerel.medical.app.application.MyApplication

object AppStoreUtils {
    @JvmStatic
    fun getAppLink() : String =
        "https://play.google.com/store/apps/details?id=com.soft24hours.encyclopedia.quantum.mechanics.free.offline"

    /**
     * The referrer value is already percent-encoded (%3D for =, %26 for &), so it stays one query
     * parameter rather than splitting into extra ones.
     */
    @JvmStatic
    fun getAppLink4Pdf() : String =
            getAppLink() +
        "&referrer=utm_source%3Dourapps%26utm_term%3Dpdf"

    fun getAppLink4About() : String =
        getAppLink() +
                "&referrer=utm_source%3Dourapps%26utm_term%3Dabout"

    fun getAppLink4Share() : String = "https://soft24hours.page.link/quantummechanics"

    fun getPublisherLink(context: Context) : String =
        "https://play.google.com/store/apps/developer?id=${context.getString(R.string.developer_id)}"

    fun startPlayStoreForAppFromAbout(context: Context) {
        // The raw referrer is passed here because appendQueryParameter encodes it itself.
        val builder : Uri.Builder = Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .path("store/apps/details")
            .appendQueryParameter(
                "id",
                "com.soft24hours.encyclopedia.quantum.mechanics.free.offline"
            )
            .appendQueryParameter(
                "referrer",
                "utm_source=ourapps&utm_term=about"
            )

        val intent = Intent(Intent.ACTION_VIEW, builder.build())
            .setPackage("com.android.vending")

        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                // Clearing the package lets the same https URI resolve to a browser or any other
                // handler.
                context.startActivity(
                    intent.setPackage(null)
                )
            } catch (ex: ActivityNotFoundException) {
                // Reached only when no activity on the device can handle the URI.
                MyApplication.showToast("Neither Google Play nor browser installed.")
            }
        }
    }

    /**
     * Same two-step fallback as the about launcher, but for the publisher page, whose developer id
     * comes from a string resource.
     */
    fun startPlayStoreForDeveloper(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getPublisherLink(context)))
            .setPackage("com.android.vending")

        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                context.startActivity(
                    intent.setPackage(null)
                )
            } catch (ex: ActivityNotFoundException) {
                MyApplication.showToast("Neither Google Play nor browser installed.")
            }
        }
    }
}
