package com.project.vivareal.core.net.services;

import com.project.vivareal.core.net.responses.UserLeadResponse;

import retrofit.http.GET;

/** The leads the user sent, each with its listing. */
public interface UserInterestService {

    @GET("/v2/leads?portal=VIVAREAL")
    UserLeadResponse list();
}
