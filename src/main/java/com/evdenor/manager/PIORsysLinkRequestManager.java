package com.evdenor.manager;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* This class provides functionality to request Responsys resources.
* Provides methods to fetch mobile deeplink
* for any responsys web URLs.
 *
 */

public class PIORsysLinkRequestManager extends PIORequestManager {

    /***
     * Singleton instance of PIORsysLinkRequestManager
     ***/
    public static PIORsysLinkRequestManager INSTANCE;


    /***
     * List of completion listeners
     ***/
    public List<PIOCompletionListener> mCompletionListeners;


    /***
     * Returns singleton instance of this class.
     *
     * @param context Application context
     * @return PIORsysLinkRequestManager instance
     ***/
    public static PIORsysLinkRequestManager getInstance(Context context) {
        // Created on the first call; the context passed in later calls is ignored.
        if (INSTANCE == null) {
            INSTANCE = new PIORsysLinkRequestManager(context);
        }
        return INSTANCE;
    };


    public PIORsysLinkRequestManager(Context context) {
        super.init(context);
    }


    @Override
    public String getRequestUrl() {
        // There is no base URL for fetching the Responsys mobile deeplink.
        // The request carries the pub web url itself.
        return null;
    }


    /***
     * Fetches the mobile deeplink for the given pub url. Registered completion
     * listeners receive the deeplink json payload.
     *
     * @param responsysUrl Responsys url to fetch the mobile deeplink url
     ***/
    public void fetchMobilelinkForWebUrl(String responsysUrl) {
        // getDefaultUserAgent needs API 17; older devices fall back to the http.agent system
        // property, which may be null.
        String userAgent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = android.webkit.WebSettings.getDefaultUserAgent(mContext);
        } else{
            userAgent = System.getProperty("http.agent");
        }

        // The request targets the pub-web url itself and asks for a JSON answer.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("httpUserAgent", userAgent);
        requestParams.put("httpRequestUrl", responsysUrl);
        requestParams.put("httpRequestHeaderAccept", "application/json");
        requestParams.put("httpRequestContentType", "application/json");
        requestParams.put("httpRequestType", "GET");

        this.sendRequest(requestParams);
    }


    @Override
    public void onResponse(PIOInternalResponse response) {
        // A null response reaches no listener.
        if (response == null) {
            return;
        }

        if (mCompletionListeners != null) {
            for (PIOCompletionListener listener : new ArrayList<>(mCompletionListeners)) {
                // Only 200 and 202 count as success; any other code passes the body to onFailure
                // as the reason.
                if (response.getResponseCode() == 202 || response.getResponseCode() == 200) {
                    listener.onSuccess(response.getResponse());
                }
                else {
                    listener.onFailure(response.getResponse());
                }
            }
        }
    }


    /*************************************************************************
     * Public Helper methods
     *************************************************************************/

    /***
     * Registers an IO listener for notifications related to deeplink response
     * @param listener listener to be registered.
     ***/
    public void registerCompletionListener(PIOCompletionListener listener) {
        // The list is created on first registration; unregister and onResponse both accept a null
        // list.
        if (mCompletionListeners == null) {
            mCompletionListeners = new ArrayList<>();
        }

        // Duplicates are skipped, so each listener gets one callback per response.
        if (!mCompletionListeners.contains(listener)) {
            mCompletionListeners.add(listener);
        }
    }


    /***
     * Sends the request with the given params.
     *
     * @param requestParams Request params
     ***/
    public void sendRequest(Map<String, String> requestParams) {
        // With null params nothing is sent and no listener is called.
        if (requestParams == null) {
            PIOLogger.w("PIORSYSLinkReqM sR request params unavailable");
            return;
        }
        this.send(requestParams);
    }

    /***
     * Unregisters an IO listener for notifications related to deeplink response
     * @param listener listener to be unregistered.
     ***/
    public void unregisterCompletionListener(PIOCompletionListener listener) {
        if (mCompletionListeners != null) {
            mCompletionListeners.remove(listener);
        }
    }


    @Override
    public void onConnectivityChanged(boolean hasConnectivity) {
        // No need to track the connectivity here.
    }
}
