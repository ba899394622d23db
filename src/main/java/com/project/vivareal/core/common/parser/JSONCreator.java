package com.project.vivareal.core.common.parser;

import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.pojos.Lead;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * <p>
 * JSON Creator Class.
 * </p>
 * Pass a Lead and will return a JSON;
 */
public final class JSONCreator
{

    /**
     * Resolved through Koin on the first getValue call, not when the class loads.
     */
    public static Lazy<CuidVendingMachine> cuidVendingMachineLazy = KoinJavaComponent.inject(CuidVendingMachine.class);

    /**
     * Create the JSON
     *
     * @param lead Lead that contains the information to be returned
     * @return JSON representation of the lead
     * @throws JSONException
     */
    public static String createLeads(final Lead lead) throws JSONException
    {

        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(JSONFields.FORM, "ANDROID");
        // org.json drops a key whose value is null, so null lead fields are left out of the JSON.
        jsonObject.put(JSONFields.NAME, lead.getName());
        // Phone number is omitted entirely when null or empty.
        if (lead.getPhoneNumber() != null && !lead.getPhoneNumber().isEmpty())
        {
            jsonObject.put(JSONFields.PHONE_NUMBER, lead.getPhoneNumber());
        }
        jsonObject.put(JSONFields.PUBLISHER_ID, lead.getAccountNumber());
        jsonObject.put(JSONFields.REFERENCE, lead.getReference());
        jsonObject.put(JSONFields.EMAIL, lead.getEmail());
        jsonObject.put(JSONFields.URL_FROM, "ANDROID");
        jsonObject.put(JSONFields.MESSAGE, lead.getMessage());
        // Sent as the string "true" or "false", not as a JSON boolean.
        jsonObject.put(JSONFields.MORE_INFO_OPT_IN, "" + lead.isMoreInfoOptIn());
        jsonObject.put(JSONFields.LEAD_TYPE, lead.getType());
        jsonObject.put(JSONFields.LEAD_TYPE, lead.getType());
        jsonObject.put(JSONFields.TRANSACTION_TYPE, lead.getTransactionType());
        // Fingerprint is the current CUID at the moment the JSON is built.
        jsonObject.put(JSONFields.LEAD_FINGERPRINT, cuidVendingMachineLazy.getValue().getCurrentCuid());

        return jsonObject.toString();

    }
}
