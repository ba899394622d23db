/*
 * Static helpers for the app's screens: composing and launching property shares, showing alert and
 * error dialogs, and small view tweaks. Sharing runs in two steps. requestBranchPropertyShare
 * builds a subject and a message and posts them as a ShareMessagePreparedEvent on the default
 * EventBus. launchShareIntent takes such an event and opens the system chooser. Error display
 * narrows step by step: showServerErrorDialog matches the server's response text, hands unmatched
 * cases to showErrorDialog, which picks a message by exception type, and every dialog is finally
 * shown through a showAlertDialog overload.
 */
package com.project.vivareal.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.events.ShareMessagePreparedEvent;
import com.project.vivareal.core.common.receivers.ShareOptionBroadcastReceiver;
import com.project.vivareal.core.exceptions.NetworkException;
import com.project.vivareal.core.exceptions.ServerResponseException;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyMetadata;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.apache.http.conn.ConnectTimeoutException;
import org.koin.java.KoinJavaComponent;

public class GUIUtils {

    /**
     * Koin resolves this on the first getValue call, and only the unexpected-error branch of
     * showErrorDialog makes that call, so the handler is looked up lazily and shared by all
     * callers.
     */
    public static Lazy<ErrorHandler> errorHandler  = KoinJavaComponent.inject(ErrorHandler.class);

    /**
     * Development units use the launch label and their development title. Other listings use the
     * property type name plus the sale or rental label, chosen by Util.isVenta. Either prefix
     * becomes the single argument of label_title_share_property and is joined to the title with
     * one space.
     */
    public static String createEmailSubject(Property property, Context context) {

        String title = property.getMainTitle(context);

        String typeAd = "";

        if (property.isDevelopmentUnit()) {
            typeAd = context.getString(R.string.label_lancamento);
            title = property.getDevelopmentMainTitle(context);

        } else {

            if (Util.isVenta(property, context)) {
                typeAd = property.getPropertyTypeName() + " " + context.getString(R.string.label_for_venda);
            } else {
                typeAd = property.getPropertyTypeName() + " " + context.getString(R.string.label_for_aluguel);
            }
        }

        typeAd = context.getString(R.string.label_title_share_property, typeAd);
        title = typeAd + " " + title;

        return title;
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the activity
     * holds focus.
     */
    public static void hideSoftKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Wraps a plain-text ACTION_SEND carrying the event's subject and message in a chooser, then
     * starts it from the given context.
     */
    public static void launchShareIntent(Context context, ShareMessagePreparedEvent event, String shareTitle, String shareSubject) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, event.subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, event.message);

        Intent shareIntent = null;

        // The chooser overload that takes an IntentSender exists from API 22 on, and through it
        // ShareOptionBroadcastReceiver hears which target was picked. Older devices get a plain
        // chooser with no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            Intent callbackIntent = new Intent(context, ShareOptionBroadcastReceiver.class);

            // Without a property the callback is still sent, just with no listing extras, so the
            // receiver must cope with missing keys.
            if (event.property != null) {

                PropertyMetadata metadata = event.property.getMetadata();

                callbackIntent.putExtra(ShareOptionBroadcastReceiver.Params.BUSINESS_TYPE.name(), metadata.getBusinessType());
                callbackIntent.putExtra(ShareOptionBroadcastReceiver.Params.LISTING_ID.name(), event.property.getPropertyId());
                callbackIntent.putExtra(ShareOptionBroadcastReceiver.Params.DEVELOPMENT_UNIT.name(), metadata.isDevelopmentUnit());
            }

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every share and
            // overwrites its extras, so the callback carries the most recently launched listing.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share), pendingIntent.getIntentSender());
        }else {
            shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share));
        }

        context.startActivity(shareIntent);
    }

    public static void launchSimilarPropertiesGameActivity(Context context, Bundle extras, int badge) {
        context.startActivity(Navigation.Companion.navSimilarGame(extras));
    }

    /**
     * Convenience form passing a badge of 0.
     */
    public static void launchSimilarPropertiesGameActivity(Context context, Bundle extras) {
        launchSimilarPropertiesGameActivity(context, extras, 0);
    }

    /**
     * With a listener, the positive button shows buttonText and runs that listener. With null,
     * buttonText is ignored and an OK button with an empty handler is used, so clicking only
     * closes the dialog.
     */
    public static void showAlertDialog(Context context, int titleId, int messageId, int buttonText, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(titleId);
        alertDialog.setMessage(messageId);
        if (clickListener != null) {
            alertDialog.setPositiveButton(buttonText, clickListener);
        } else {
            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        alertDialog.show();
    }

    public static void showAlertDialog(Context context, int titleId, String messageString, int buttonText, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(titleId);
        alertDialog.setMessage(messageString);

        if (clickListener != null) {
            alertDialog.setPositiveButton(buttonText, clickListener);
        } else {
            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Passes a null listener, so the button always reads OK whatever buttonText is.
     */
    public static void showAlertDialog(Context context, int titleId, String messageString, int buttonText) {
        showAlertDialog(context, titleId, messageString, buttonText, null);
    }

    /**
     * Both arguments are color values, not resource ids. A StateListDrawable uses the first
     * matching entry, and the empty state set matches everything, so the pressed state must be
     * added first or the touched color would never show.
     */
    public static StateListDrawable selectorBackgroundColor(int backgroundNormal, int backgroundTouched) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(backgroundTouched));
        drawable.addState(new int[]{}, new ColorDrawable(backgroundNormal));
        return drawable;
    }

    /**
     * setBackground exists only from API 16; earlier versions use setBackgroundDrawable for the
     * same effect.
     */
    public static void setTextViewBackground(TextView btnAddressSwitchType, Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            btnAddressSwitchType.setBackground(drawable);
        } else {
            btnAddressSwitchType.setBackgroundDrawable(drawable);
        }
    }

    /**
     * A NetworkException shows a dialog only for code 1001 or 400; any other code leaves the
     * switch without showing or recording anything. A connect timeout reads as a communication
     * failure. Everything else, including a null errorObj (which fails both instanceof checks), is
     * recorded, logged with a null-safe message and shown as an unexpected error.
     */
    public static void showErrorDialog(Context context, Exception errorObj, DialogInterface.OnClickListener clickListener) {

        int errorTitle = R.string.label_title_warning;
        if (errorObj instanceof NetworkException) {
            switch (((NetworkException) errorObj).getErrorCode()) {
                case 1001:
                    showAlertDialog(context, errorTitle, R.string.label_connectivity_out, android.R.string.ok, clickListener);
                    break;
                case 400:
                    showAlertDialog(context, errorTitle, R.string.label_communication_failed, android.R.string.ok, clickListener);
                    break;
            }

        } else if (errorObj instanceof ConnectTimeoutException) {
            showAlertDialog(context, errorTitle, R.string.label_communication_failed, android.R.string.ok, clickListener);
        } else {

            errorHandler.getValue().recordException(errorObj);

            SystemLog.showLog("GUIUtils", errorObj != null ? errorObj.getMessage() : null);

            showAlertDialog(context, errorTitle, R.string.label_unexpected_error, android.R.string.ok, clickListener);
        }
    }

    /**
     * Uses the AppCompat builder, so context must be an activity with an AppCompat theme. Its
     * texts are literal strings, not resources. Cancel has no listener and only dismisses.
     */
    public static void showLocationPermissionDialog(Activity context, DialogInterface.OnClickListener onClickListener) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog.setTitle("Sua localização");
        dialog.setMessage("Para ver sua posição no mapa, você precisa permitir o acesso à localização.");

        dialog.setPositiveButton("OK", onClickListener);
        dialog.setNegativeButton("Cancelar", null);
        dialog.create().show();
    }

    /**
     * The first five codes must equal the response exactly, while the two WRONG_PROVIDER codes
     * match as suffixes, so any prefix still counts. SERVER_ERROR and BAD_REQUEST share one
     * message. getResponse() must be non-null, since every comparison dereferences it.
     */
    public static void showServerErrorDialog(Context context, ServerResponseException serverResponseException, DialogInterface.OnClickListener clickListener) {

        if (serverResponseException.getResponse().equals("ALREADY_EXISTS")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_user_already_exist, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().equals("NOT_FOUND")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_user_not_found, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().equals("INVALID_CREDENTIALS")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_invalid_credentials, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().equals("SERVER_ERROR")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_server_error, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().equals("BAD_REQUEST")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_server_error, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().endsWith("WRONG_PROVIDER_FB")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_user_vr_already_exist, android.R.string.ok, clickListener);
        } else if (serverResponseException.getResponse().endsWith("WRONG_PROVIDER_VR")) {
            GUIUtils.showAlertDialog(context, R.string.label_title_warning, R.string.label_user_facebook_already_exist, android.R.string.ok, clickListener);
        } else {
            GUIUtils.showErrorDialog(context, serverResponseException, clickListener);
        }
    }

    /**
     * The body is the share label, a blank line, the title and a comma, then neighborhood, zone
     * and city joined by spaces, a blank line and the site URL; any null part prints as null. The
     * result is not returned: it reaches subscribers of ShareMessagePreparedEvent on the default
     * bus.
     */
    public static void requestBranchPropertyShare(Property property, Context context, String source) {

        String title = property.getMainTitle(context);
        String neighborhoodzipcode = property.getNeighborhoodName()
                + " " + property.getZoneName() + " " + property.getCityName();
        String message = context.getString(R.string.label_body_share_property);
        String subject = createEmailSubject(property, context);
        message += "\n\n" + title + ", " + neighborhoodzipcode + "\n\n" + property.getSiteUrl();
        EventBus.getDefault().post(new ShareMessagePreparedEvent(message, subject, property));
    }
}
