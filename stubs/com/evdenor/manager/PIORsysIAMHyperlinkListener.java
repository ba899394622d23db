/* Stand-in for the push-marketing SDK's link resolution callback (see EvdeNorManager). */
package com.evdenor.manager;

public interface PIORsysIAMHyperlinkListener {

    void onSuccess(String requestUrl, String deeplinkUrl, String weblinkUrl);

    void onFailure(String requestUrl, String reason);
}
