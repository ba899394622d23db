/*
 * Implements PushMarketingTool by delegating to the EvdeNorManager given at construction. setup
 * registers the app, the stored CUID as user id and two string preferences. Incoming FCM messages
 * are forwarded only when the manager recognises them as its own pushes. logout, start and both
 * trackEvent overloads have empty bodies, so calling them has no effect.
 */
package com.project.vivareal.util;

import com.google.firebase.messaging.RemoteMessage;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.PushMarketingTool;
import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

public class ResponsysMarketingTool implements PushMarketingTool {

    /**
     * Koin resolves this on the first getValue(), which happens only when setup meets a
     * ValidationException.
     */
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);
    public EvdeNorManager evdeNorManager;
    public SimpleDateFormat dateFormat;

    public ResponsysMarketingTool(EvdeNorManager evdeNorManager){
        this.evdeNorManager = evdeNorManager;
        // Format for LAST_OPENED_DATE: local date and time of day followed by the time zone.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZ");
    }

    @Override
    public void handleMessage(RemoteMessage message) {
        // Messages that isResponsysPush rejects are dropped here with no further handling.
        if (evdeNorManager.isResponsysPush(message)) {
            evdeNorManager.handleMessage(message);
        }
    }

    @Override
    public boolean pushIsFromMarketingTool(RemoteMessage remoteMessage) {
        return evdeNorManager.isResponsysPush(remoteMessage);
    }

    @Override
    public void registerToken(@NotNull String token) {
        evdeNorManager.setDeviceToken(token);
    }

    @Override
    public void setup() {
        evdeNorManager.registerApp(false);
        evdeNorManager.registerUserId(VivaApplication.getInstance().getCuidSharedPreferences().getCurrentCuid());
        try {
            evdeNorManager.declarePreference("CID", "CID", EvdeNorPreference.Type.STRING);
            // Each preference is declared just before it is set. A ValidationException at any step
            // skips the rest, e.g. a failure on CID leaves LAST_OPENED_DATE unset. The CID value
            // comes from CuidVendingMachine, while the user id above comes from the shared
            // preferences.
            evdeNorManager.setPreference("CID", new CuidVendingMachine(VivaApplication.getInstance()).getCurrentCuid());

            evdeNorManager.declarePreference("LAST_OPENED_DATE", "Last Opened Date", EvdeNorPreference.Type.STRING);
            evdeNorManager.setPreference("LAST_OPENED_DATE", dateFormat.format(new Date()));
        } catch (ValidationException e) {
            errorHandler.getValue().recordException(e);
        }
    }

    @Override
    public void stop() {
        // Resets through the manager obtained from the application instance, not through the
        // evdeNorManager field.
        EvdeNorManager.getInstance(VivaApplication.getInstance()).resetEID();
    }

    @Override
    public void logout() {

    }

    @Override
    public void start() {

    }

    @Override
    public void trackEvent(String eventName) {

    }

    @Override
    public void trackEvent(String eventName, int requestCode, int categoryCode) {

    }

}
