/*
 * Wraps a Retrofit RestAdapter.Builder so the HTTP client, converter and request interceptor can
 * be set through chained calls, then generate fixes the endpoint and builds the adapter.
 */
package com.project.vivareal.network;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class RetrofitRespAdapterGenerator {

    public RestAdapter.Builder builder;

    public RetrofitRespAdapterGenerator() {
        builder = new RestAdapter.Builder();
    }

    /**
     * The same builder is reused, so client, converter and interceptor persist across calls; each
     * call overwrites only the endpoint and returns a new adapter.
     */
    public RestAdapter generate(String endpoint) {
        builder.setEndpoint(endpoint);
        return builder.build();
    }

    public RetrofitRespAdapterGenerator setClient(Client client) {
        builder.setClient(client);
        return this;
    }

    public RetrofitRespAdapterGenerator setConverter(Converter converter) {
        builder.setConverter(converter);
        return this;
    }

    public RetrofitRespAdapterGenerator setRequestInterceptor(RequestInterceptor requestInterceptor) {
        builder.setRequestInterceptor(requestInterceptor);
        return this;
    }
}
