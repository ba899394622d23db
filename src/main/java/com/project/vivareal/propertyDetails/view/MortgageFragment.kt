/*
 * Hosts the mortgage simulator for one listing. It reads the listing id and price from its
 * arguments, fills the form, and on the calculate click sends the parameters to MortgageRepository
 * off the main thread. Results come back on the main thread, are formatted into a SimulationResult
 * for the result view and reported to analytics, while failures show a toast and are recorded.
 * Interest rate and minimum down payment come from remote config on first use. A new-simulation
 * action hides the result and resets the form, and pending requests are disposed when the view is
 * destroyed.
 */
package com.project.vivareal.propertyDetails.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.legacyAnalytics.AnalyticsManager
import com.project.vivareal.propertyDetails.R
import com.project.vivareal.propertyDetails.viewmodel.data.MortgageRepository
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationParams
import com.project.vivareal.propertyDetails.viewmodel.model.SimulationResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_mortgage.*
import kotlinx.android.synthetic.main.view_mortgage_form.*
import org.koin.java.KoinJavaComponent
import java.text.NumberFormat
import java.util.Locale

class MortgageFragment: Fragment() {

    companion object {
        const val ARG_LISTING_ID = "listingId"
        const val ARG_LISTING_PRICE = "listingPrice"
        @JvmStatic
        fun newInstance(listingId: String, listingPrice: Double) = MortgageFragment()
                .apply { arguments = Bundle().apply {
                    putString(ARG_LISTING_ID, listingId)
                    putDouble(ARG_LISTING_PRICE, listingPrice)
                }
            }
    }

    private val remoteConfig: RemoteConfigContract by KoinJavaComponent.inject(RemoteConfigContract::class.java)

    /**
     * Read from remote config on first access and kept for the fragment's lifetime; a value that
     * is not a number makes toFloat throw.
     */
    private val interestRate: Float by lazy {
        getConfig("financing_interest_rate").toFloat()
    }

    private val minDownPaymentPercent: Float by lazy {
        getConfig("mortgage_downPayment_percent").toFloat()
    }

    private var listingId: String? = null

    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_mortgage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listingId = arguments?.getString(ARG_LISTING_ID)
        // A missing price falls back to 0, which also makes the minimum down payment 0.
        val listingPrice = arguments?.getDouble(ARG_LISTING_PRICE, 0.0) ?: 0.0
        // The price is set before the percent because the percent setter derives the entry from
        // the current price.
        mortgageFormView.price = listingPrice.toFloat()
        mortgageFormView.minDownPaymentPercent = minDownPaymentPercent
        with (mortgageFormView) {
            calculateView.setOnClickListener {
                // The period is in years and becomes months, and the financed amount is price
                // minus entry. For example, 300000 and 60000 over 30 years give 360 installments
                // on 240000.
                SimulationParams(period * 12, interestRate, price - entry).apply {
                    doSimulation(this)
                }
            }
        }
        with (mortgageResultView) {
            setNewSimulationListener {
                visibility = View.GONE
                mortgageFormView.reset()
            }
        }
    }

    internal fun doSimulation(params: SimulationParams) {
        val disposable = MortgageRepository().getSimulationResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Uses the first and last installments. The final value divides the first
                    // installment by 0.3, so a first installment of 3000 shows 10000.
                    showResult(
                            SimulationResult(
                                    params.mortgage.toCurrency(),
                                    interestRate.toPercentage(),
                                    it.installments.first().toFloat().toCurrency(),
                                    it.installments.last().toFloat().toCurrency(),
                                    (it.installments.first().toFloat()/0.3f).toCurrency()
                            )
                    )
                    // Analytics receives whole numbers, truncating the price, the financed amount
                    // and both installments.
                    AnalyticsManager.getInstance().sendMortgageClicked(
                            listingId,
                            mortgageFormView.price.toInt(),
                            params.mortgage.toInt(),
                            it.installments.first().toFloat().toInt(),
                            it.installments.last().toFloat().toInt(),
                            params.interestRate,
                            params.installments)
                }, {
                    Toast.makeText(context, R.string.label_server_error, Toast.LENGTH_SHORT).show()
                    ErrorHandler.recordException(it)
                })
        // Kept so onDestroyView can drop a response that arrives after the views are gone.
        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun getConfig(param: String): String {
        // The injected contract's value wins, and Firebase Remote Config is read only when it
        // returns null.
        return remoteConfig.getConfig(param) ?: FirebaseRemoteConfig.getInstance().getString(param)
    }

    private fun showResult(result: SimulationResult) = with (footerViewGroup) {
        // The footer holding the calculate button is hidden while the result is shown; reset makes
        // it visible again.
        visibility = View.GONE
        with (mortgageResultView) {
            bind(result)
            visibility = View.VISIBLE
        }
    }
}

fun Float.toCurrency(): String {
    val formatter = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    // Fractions are dropped, so an amount such as 1500.75 is rounded to whole units before the
    // space is inserted.
    formatter.maximumFractionDigits = 0
    // Puts a space after the two-character currency symbol
    return StringBuilder(formatter.format(this)).insert(2, " ").toString()
}

/**
 * Uses the float's own string form, so 9.5f becomes "9.5% ao ano".
 */
fun Float.toPercentage() = "$this% ao ano"
