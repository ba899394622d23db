package com.project.vivareal.core.net.callbacks;

/** The outcome of a request the caller waits for, with the server's message. */
public interface RequestCallBack {

    void onSuccess(String message);

    void onError(String message);
}
