package com.evdenor.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
* This helper class verifies the Responsys HL and fetches
  the deeplink URL.
 *
 */

public class PIORsysHyperlinkHandler implements PIOCompletionListener {

    /***
     * Singleton instance of PIORsysHyperlinkHandler
     ***/
    public static PIORsysHyperlinkHandler INSTANCE;

    /***
     * Instance of EvdeNorPersistenceManager
     ***/
    public EvdeNorPersistenceManager mPersistenceManager;


    /***
     * Application context
     ***/
    public Context mContext;


    /**
     * List of listeners for IAM hyper link response
     */
    public List<PIORsysIAMHyperlinkListener> mHyperlinkListeners;


    /***
     * Url passed in by user.
     ***/
    public String mRequestUrl;

    /***
     * Mobile deeplink from the response.
     ***/
    public String mDeeplinkUrl;

    /***
     * Weblink from the response.
     ***/
    public String mWeblinkUrl;

    /***
     * Error reason from the response.
     ***/
    public String mErrorReason;


    /***
     * Returns singleton instance of this class.
     *
     * @param context Application context
     * @return PIORsysHyperlinkHandler instance
     ***/
    public static PIORsysHyperlinkHandler getInstance(Context context) {
        // Created on the first call only; later calls return the same instance and ignore the
        // context they pass.
        if (INSTANCE == null) {
            INSTANCE = new PIORsysHyperlinkHandler(context);
        }
        return INSTANCE;
    }

    /**
     * Creates a new instance of PIORsysHyperlinkHandler
     *
     * @param context Application context
     **/
    public PIORsysHyperlinkHandler(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(context);
        // The list starts empty here, so registering and notifying work on any instance built by
        // this constructor.
        if (mHyperlinkListeners == null ) {
            mHyperlinkListeners = new ArrayList<>();
        }
    }

    /***
     * Checks the Necessary conditions and tries to resolve the
     * Responsys pub-web url. Finally updates the listeners.
     *
     * @param url The url to process
     ***/
    private void fetchDeeplinkForUrl(String url) {
        // Only pub-web urls go to the server; the result arrives later through onSuccess or
        // onFailure of this instance.
        if (isPubWebUrl(url)) {
            PIOLogger.d("PIORHH fDFWU Resolving pub-web url: " + url);
            // Registering before the fetch puts this handler in the listener list before any
            // response is delivered; both callbacks unregister it again.
            PIORsysLinkRequestManager.getInstance(mContext).registerCompletionListener(this);
            PIORsysLinkRequestManager.getInstance(mContext).fetchMobilelinkForWebUrl(url);
        } else {
            PIOLogger.d("PIORHH fDFWU " + url + " is not a Responsys pub-web Url");

            // Not a pub-web url: either report failure to the listeners or open it as is
            if (getExecuteRsysWebUrl()) {
                // Listeners receive a reason set for this request.
                mErrorReason = "Not A Responsys Pub-Web Url";
                notifyListeners(false);
            }
            else {
                openUrl(url);
            }

        }
    }


    /***
     * Checks whether the url is a pub-web link or not.
     *
     * @param url The url to verify
     * @return true if the url is pub-web, otherwise false
     ***/
    private boolean isPubWebUrl(String url) {
        boolean isPubWeb = false;

        // A malformed string still parses to a Uri, so the path checks below decide.
        Uri uri = Uri.parse(url);
        PIOLogger.d("PIORHH iPWU url: " + url);
        if (uri == null) {
            return isPubWeb;
        }

        String path = uri.getPath();
        PIOLogger.d("PIORHH iPWU url path: "+ path);
        if (TextUtils.isEmpty(path)) {
            return isPubWeb;
        }
        isPubWeb = "/pub/pacc".equalsIgnoreCase(path) || "/pub/pcc".equalsIgnoreCase(path) ? true : isPubWeb;
        return isPubWeb;
    }


    /***
     * Verifies whether supplied string is a custom uri or not.
     *
     * @param url The url to verify
     * @return true if the url is custom uri, otherwise false
     ***/
    private boolean isCustomUri(String url) {
        boolean isCustomUri = false;
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return isCustomUri;
        }

        // A string with no scheme, such as "host/pub/pcc", is not custom and goes on to the
        // pub-web check.
        String scheme = uri.getScheme();
        PIOLogger.d("PIORHH iCU uri: " + uri + ", scheme: " + scheme);

        // If scheme is non empty and its not HTTP or HTTPS then its a custom uri
        isCustomUri = TextUtils.isEmpty(scheme) ||
                "http".equalsIgnoreCase(scheme) ||
                "https".equalsIgnoreCase(scheme) ? false : true;
        return isCustomUri;
    }


    /***
     * Notifies {@link PIORsysIAMHyperlinkListener} implementations.
     *
     * @param success {@code true} if call was successful, otherwise false
     ***/
    private void notifyListeners(boolean success) {
        PIOLogger.v("PIORHH nL success: " + success);
        if (mHyperlinkListeners == null) {
            PIOLogger.e("PIORHH nL call init first");
            return;
        }

        PIOLogger.v("PIORHH nL listener count: " + mHyperlinkListeners.size());
        // Every listener gets the same fields; mDeeplinkUrl and mWeblinkUrl keep the values of the
        // last parsed response or custom uri until the next one overwrites them.
        for (PIORsysIAMHyperlinkListener listener: mHyperlinkListeners) {
            PIOLogger.v("PIORHH nL listener: " + listener);
            if (success) {
                listener.onSuccess(mRequestUrl, mDeeplinkUrl, mWeblinkUrl);
            }
            else {
                listener.onFailure(mRequestUrl, mErrorReason);
            }
        }
    }

    /*************************************************************************
     * Public Helper methods
     *************************************************************************/

    /***
     * Accepts the url and process it. This can be a custom url or a web url.
     * SDK will determine the type of given url and process it.
     *
     * @param url The url to process
     ***/
    public void fetchDeeplinkUrlForWebUrl(String url) {
        // A null or empty url returns here without notifying any listener.
        if (TextUtils.isEmpty(url)) {
            PIOLogger.e("PIORHH fDFWU Url is empty");
            return;
        }

        // Store the request url.
        mRequestUrl = url;

        // Custom uris are not resolved: notify the apps or open them immediately.
        if (isCustomUri(url)) {
            PIOLogger.d("PIORHH fDUFW custom uri: " + url);
            if (getExecuteRsysWebUrl()) {
                // For a custom uri the uri itself is the deeplink and there is no weblink.
                mDeeplinkUrl = url;
                mWeblinkUrl = null;
                notifyListeners(true);
            }
            else {
                openUrl(url);
            }
        } else {
            PIOLogger.d("PIORHH fDUFW non-custom uri: " + url);
            fetchDeeplinkForUrl(url);
        }
    }

    /***
     * Returns the stored flag that decides who handles the resolved url.
     *
     * @return true if the registered listeners are notified and the app launches the url,
     * false if the SDK launches the url itself.
     ***/
    public boolean getExecuteRsysWebUrl() {
        return mPersistenceManager.getBoolean("executeRsysWebUrl");
    }


    /***
     *
     * {@inheritDoc}
     ***/
    @Override
    public void onFailure(String reason) {
        PIOLogger.d("PIORHH oF reason: " + reason );
        // Unregistering limits this handler to the response of the request it started.
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        mErrorReason = reason;
        // When the SDK opens urls itself, a failure is only recorded and nothing is opened.
        if (getExecuteRsysWebUrl()) {
            notifyListeners(false);
        }
    }


    /***
     *
     * {@inheritDoc}
     ***/
    @Override
    public void onSuccess(String jsonString) {
        PIORsysLinkRequestManager.getInstance(mContext).unregisterCompletionListener(this);
        // An empty body counts as a failure with a fixed reason.
        if (TextUtils.isEmpty(jsonString)) {
            PIOLogger.d("PIORHH oS empty response received");

            mErrorReason = "Empty Response Payload";
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
            return;
        }

        // Store the deeplink and weblink url.
        try {
            JSONObject json = new JSONObject(jsonString);
            mDeeplinkUrl = PIOCommonUtils.optString(json, "mobileDeepLinkUrl");
            mWeblinkUrl = PIOCommonUtils.optString(json, "webLinkUrl");

            PIOLogger.v("PIORHH oS Deeplink: " + mDeeplinkUrl + ", Weblink: " + mWeblinkUrl);

            if (getExecuteRsysWebUrl()) {
                notifyListeners(true);
            }
            else {
                // The deeplink wins over the weblink; if both are empty nothing is opened.
                if (!TextUtils.isEmpty(mDeeplinkUrl)) {
                    openUrl(mDeeplinkUrl);
                } else if (!TextUtils.isEmpty(mWeblinkUrl)) {
                    openUrl(mWeblinkUrl);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object becomes a failure with the parser's message as
            // reason.
            mErrorReason = e.getMessage();
            if (getExecuteRsysWebUrl()) {
                notifyListeners(false);
            }
        }
    }


    /***
     * Launches the given URL in an appropriate Activity
     * <p/>
     * @param url Deeplink url
     ***/
    public void openUrl(final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required when starting an activity from a non-Activity context such as the
        // application context; SINGLE_TOP with CLEAR_TOP reuses a running instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_RETAIN_IN_RECENTS exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
        }

        try {
            // If no app handles the url, this is only logged and callers get no signal.
            mContext.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            PIOLogger.e("Incorrect Custom URI link: " + url);
            PIOLogger.d("PIORHH oU No application found to handle " + url);
            PIOLogger.d("PIORHH oU " + e.getMessage());
        }
    }

    /**
     * Registers for notifications related to deeplink url resolution
     * @param listener {@link PIORsysIAMHyperlinkListener} implementation to register
     */
    public void registerIAMHyperlinkListener(PIORsysIAMHyperlinkListener listener) {
        if (mHyperlinkListeners != null) {
            // A listener already in the list is not added twice, so it is called once per result.
            if (!mHyperlinkListeners.contains(listener)) {
                mHyperlinkListeners.add(listener);
            }
            else {
                PIOLogger.v("PIORHH rIAMHL " + listener + " is already registered");
            }
        }
        else {
            PIOLogger.e("PIORHH rIAMHL call init first");
        }
    }

    /**
     * Unregisters a listener given to {@link #registerIAMHyperlinkListener}, so that it is no
     * longer held or notified
     * @param listener {@link PIORsysIAMHyperlinkListener} implementation to unregister
     */
    public void unregisterIAMHyperlinkListener(PIORsysIAMHyperlinkListener listener) {
        if (mHyperlinkListeners != null) {
            mHyperlinkListeners.remove(listener);
        }
    }


    /***
     * Sets flag to process the Responsys IAM web url.<br>
     * <b>true</b> will tell SDK to notify the registered listeners with the result,
     * leaving it to the app to launch the url.
     *
     * <b>false</b> will tell SDK to open the resolved deeplink (or weblink) itself.
     *
     * @param val boolean flag determining deeplink resolution logic.
     ***/
    public void setExecuteRsysWebUrl(boolean val) {
        // Read back by getExecuteRsysWebUrl on every later result.
        mPersistenceManager.putBoolean("executeRsysWebUrl", val);
    }


}
