/*
 * Retrofit interface for a lead's conversation. A GET lists the messages for a trace id, and a
 * POST sends a MessageRequest as the JSON body. Both calls return their results through callbacks
 * rather than return values.
 */
package com.project.vivareal.core.net.services;

import com.project.vivareal.core.net.request.MessageRequest;
import com.project.vivareal.core.net.responses.MessageResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MessageService {
    @GET("/leads/{traceId}/conversation")
    void listMessages(@Path("traceId") final String traceId, Callback<MessageResponse> callback);

    @Headers("Content-Type: application/json")
    @POST("/conversations/messages/searcher")
    void sendMessage(@Body final MessageRequest message, Callback<Void> callback);
}
