/*
 * Builds ACTION_VIEW intents for app deep-link routes and attaches each route's arguments as
 * extras. All members live in the companion object, so they are called statically. Every builder
 * returns the Intent for the caller to start, except navToStore, which starts the activity itself.
 * Key spellings differ by route, for example extra_property nested in a Bundle for details but
 * top-level for the map.
 */
package com.project.vivareal.core.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.project.vivareal.core.analytics.enums.ScreenOption
import com.project.vivareal.pojos.Property

/**
 * Class to handle short routes.
 */
class Navigation {

    companion object {

        const val SEARCH_LOCATION_EXTRA_RESULT_LOCATION = "extra_result_location"

        const val SEARCH_LOCATION_REQUEST_CODE_SEARCH_LOCATION = 47802

        const val PROPERTY_MAP_EXTRA_CIRCLE_CENTER = "com.project.vivareal.activity.PropertyDetailsMapActivity.CIRCLE_CENTER"

        const val PROPERTIES_EXTRA = "PromotionPropertyListFragment.property_extra"

        /**
         * The property is wrapped in a Bundle under extra_bundle instead of being put directly, so
         * the reader must unwrap that Bundle first; screenSource stays at the top level.
         */
        fun navPDP(property: Property, screenSource: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://vivareal.com.br/imovel/")).apply {
                putExtra("extra_bundle", Bundle().apply { putParcelable("extra_property", property) })
                putExtra("screenSource", screenSource)
            }
        }

        /**
         * The circle center is added only when non-null, so a missing center leaves the extra
         * absent rather than set to null.
         */
        fun navPropertyMap(property: Property, circle: LatLng?): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://internal-vivareal/property-details-map-act/")).apply {
                putExtra("extra_property", property)
                circle?.let { putExtra(PROPERTY_MAP_EXTRA_CIRCLE_CENTER, it) }
            }
        }

        fun navSearchLocation(): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://vivareal.com.br/search-location-act/"))
        }

        const val uriLeadForm = "vivareal://vivareal.com.br/leadform"
        /**
         * The ScreenOption goes in through a Serializable or Parcelable putExtra overload, so the
         * reader must fetch it with the matching getter.
         */
        fun navLeadForm(property: Property, screenSource: ScreenOption): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse(uriLeadForm)).apply {
                putExtra("LeadDispatcherActivity.Property", property)
                putExtra("LeadFormActivity.PreviousScreen", screenSource)
            }
        }

        fun navFilters(screenSource: String, buttonSource: String): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://vivareal.com.br/filters-act")).apply {
                putExtra("screenSource", screenSource)
                putExtra("buttonSource", buttonSource)
            }
        }

        /**
         * All caller extras are copied in as given. The link carries the "PropertyId" extra as its
         * listingId, which the game reads from a link.
         */
        fun navSimilarGame(extras: Bundle): Intent {
            val link = Uri.parse("vivareal://vivareal.com.br/similargame").buildUpon()
            extras.getString("PropertyId")?.let { link.appendQueryParameter("listingId", it) }
            return Intent(Intent.ACTION_VIEW, link.build()).apply {
                putExtras(extras)
            }
        }

        /**
         * Tries the market: scheme first and, if no app handles it, catches
         * ActivityNotFoundException and opens the Play Store web page for the same package. A
         * failure of that second start is not caught.
         */
        fun navToStore(context: Context) {
            val appPackageName = context.packageName
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }

        /**
         * Takes an ArrayList because putParcelableArrayListExtra requires one.
         */
        fun navPromotion(promotionProperties: ArrayList<Property>): Intent {
            return Intent(Intent.ACTION_VIEW, Uri.parse("vivareal://vivareal.com.br/promotion/")).apply {
                putParcelableArrayListExtra(PROPERTIES_EXTRA, promotionProperties)
            }
        }

    }

}
