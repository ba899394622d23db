/*
 * Shows a problem-type spinner and a free-text field for reporting a listing, then sends the
 * report to analytics and closes the hosting activity. The fragment is the spinner's selection
 * listener, and its callbacks enable the send button only while a position other than 0 is
 * selected. On send, the property's id and account, whether the message is non-empty, the message
 * and the selected problem text go to sendReportOffer.
 */
package com.project.vivareal.core.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.project.vivareal.core.R
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.ui.fragments.BaseFragment
import com.project.vivareal.pojos.Property
import kotlin.Lazy
import org.koin.java.KoinJavaComponent.inject

/**
 * Reports the listing of the "extra_property" argument. Either id may be null. It is passed on to
 * analytics unchanged.
 */
class ReportFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    /**
     * This is a getter, not a stored field, so each access reads the arguments again; a missing
     * bundle or extra makes both reported ids null.
     */
    private val property: Property? get() = arguments?.getParcelable("extra_property")

    /**
     * Koin resolves the manager on the first value access, which happens at send time.
     */
    private val analyticsManagerLazy: Lazy<IAnalyticsManager> = inject(IAnalyticsManager::class.java)

    override fun getLayout(): Int = R.layout.fragment_report

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_report directly, without the container, instead of going through
        // getLayout().
        return layoutInflater.inflate(R.layout.fragment_report, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context, the spinner gets neither an adapter nor this listener.
        context?.let {
            val adapter = ArrayAdapter.createFromResource(
                it, R.array.problems_array,
                android.R.layout.simple_spinner_item
            )
            adapter.setDropDownViewResource(
                android.R
                    .layout.simple_spinner_dropdown_item
            )
            requireView().findViewById<Spinner>(R.id.spinner_report_problem)!!.let {
                it.adapter = adapter
                it.onItemSelectedListener = this
            }
        }

        requireView().findViewById<Button>(R.id.btn_send_report)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val editText = requireView().findViewById<EditText>(R.id.et_report_offer)!!
                val message = editText.text.toString()

                // With an empty field, this sends false and an empty string, e.g. (id, account,
                // false, "", selected problem).
                analyticsManagerLazy.value.sendReportOffer(
                    property?.propertyId,
                    property?.account,
                    message.isNotEmpty(),
                    message,
                    requireView().findViewById<Spinner>(R.id.spinner_report_problem)!!.selectedItem.toString()
                )
                // Does nothing when the fragment is no longer attached to an activity.
                activity?.finish()
            }
        })
    }

    /**
     * When the selection is cleared, sending is disabled again.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        requireView().findViewById<Button>(R.id.btn_send_report)!!.apply {
            isEnabled = false
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 of problems_array never enables sending; for example, choosing position 2
        // enables the button and going back to 0 disables it.
        if (position != 0) {
            requireView().findViewById<Button>(R.id.btn_send_report)!!.apply {
                isEnabled = true
            }
        } else {
            requireView().findViewById<Button>(R.id.btn_send_report)!!.apply {
                isEnabled = false
            }
        }
    }

}
