/* Stand-in for the push-marketing SDK's request callback (see EvdeNorManager). */
package com.evdenor.manager;

public interface PIOCompletionListener {

    void onSuccess(String response);

    void onFailure(String reason);
}
