/*
 * Shows the advertise tab and wires its two buttons: one opens the advertiser URL from resources
 * in a custom tab, and the other opens the dialer with the digits taken from its own label. After
 * either action the fragment asks the injected AdvertiseViewModel to record a BROWSER or PHONE
 * event. Listeners are attached in onViewCreated because they find the buttons through
 * requireView, which throws before a view exists.
 */
package com.project.vivareal.advertise

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.project.vivareal.R
import com.project.vivareal.core.adapters.main.MainTabListener
import com.project.vivareal.core.ext.launchInCustomTab
import com.project.vivareal.core.ui.fragments.BaseFragment
import com.project.vivareal.legacyAnalytics.AnalyticsManager
import org.koin.java.KoinJavaComponent.inject

class AdvertiseFragment : BaseFragment(), MainTabListener {

    private val viewModel: AdvertiseViewModel by inject(AdvertiseViewModel::class.java)

    /**
     * Tab-open tracking goes through the legacy AnalyticsManager singleton, not through the view
     * model.
     */
    override fun trackOpenFragmentEvent() {
        AnalyticsManager.getInstance().advertiseTabClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupListeners() {
        setupAdvertiseButton()

        setupPhoneButton()
    }

    private fun openAdvertiserSite() {
        // Without an attached context no tab opens, but the event below is still tracked.
        context?.run {
            val url = getString(R.string.url_zap_advertiser)
            url.launchInCustomTab(this)
        }

        viewModel.trackAdvertiseEvent(AdvertiseViewModel.AdvertiseEventType.BROWSER)
    }

    private fun dialPhone(phone: String) {
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$phone")
            )
        )

        viewModel.trackAdvertiseEvent(AdvertiseViewModel.AdvertiseEventType.PHONE)
    }

    private fun setupAdvertiseButton() {
        val btnAdvertise = requireView().findViewById<Button>(R.id.btnAdvertise)
        btnAdvertise
            .setOnClickListener {
                openAdvertiserSite()
            }
    }

    private fun setupPhoneButton() {
        val btnPhone = requireView().findViewById<Button>(R.id.btnPhone)
        btnPhone
            .setOnClickListener {
                // Keeps only digits, so a label such as "(11) 4000-1234" becomes "1140001234" for
                // the tel: URI.
                val txtPhone = requireView().findViewById<Button>(R.id.btnPhone)
                    .text
                    .replace(Regex("[^0-9]"), "")

                dialPhone(txtPhone)
            }

    }

    override fun getLayout(): Int = R.layout.fragment_advertise

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        setupListeners()
    }
}
