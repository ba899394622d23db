/*
 * Toggles a property's saved state and reports the change to analytics. An unsaved property is
 * marked saved, bookmarked through UserPropertyManager and reported at once. A saved one is
 * unsaved only after the user confirms a dialog, and cancelling or dismissing the dialog sets the
 * button back to checked. The analytics and error-handler fields are Koin lazies, resolved on
 * their first getValue call.
 */
package com.project.vivareal.core.common;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.app.AlertDialog;

import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.core.R;
import com.project.vivareal.core.ext.analytics.FavoriteExtKt;
import com.project.vivareal.core.managers.UserPropertyManager;
import com.project.vivareal.pojos.Property;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FavoriteUtil {

    public static Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);
    public static Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public static void saveFavorite(final Property property, final Context context, final View buttonView, String origin) {

        final UserPropertyManager userPropertyManager = UserPropertyManager.getInstance();

        // Removal waits for the positive button, so the property flag, storage and analytics stay
        // unchanged until the user confirms.
        if (property.isSaved()) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(context.getString(R.string.label_delete_property_message));

            dialog.setNegativeButton(R.string.label_cancel, (dialogInterface, i) -> {

                // Sets the button back to checked so it matches the property, which is still
                // saved.
                if (buttonView instanceof Checkable) {
                    ((Checkable) buttonView).setChecked(true);
                }
            });

            dialog.setOnCancelListener(dialogInterface -> {
                if (buttonView instanceof Checkable) {
                    ((Checkable) buttonView).setChecked(true);
                }
            });

            dialog.setPositiveButton(R.string.label_delete, (dialogInterface, i) -> {
                // The flag is cleared before unbookmarking, and the event is then sent with false.
                property.setSaved(false);
                userPropertyManager.unbookmarkProperty(context, property);

                try {
                    // A NullPointerException here, such as one from missing metadata, is recorded
                    // rather than thrown; the bookmark change has already happened by then.
                    FavoriteExtKt.sendFavoriteClickedEvent(analytics.getValue(), false, property.getPropertyId(), property.getMetadata().getBusinessType(), origin);
                } catch (NullPointerException e) {
                    errorHandler.getValue().recordException(e);
                }
            });

            dialog.show();


        } else {
            property.setSaved(true);

            userPropertyManager.bookmarkProperty(context, property);

            try {
                FavoriteExtKt.sendFavoriteClickedEvent(analytics.getValue(), true, property.getPropertyId(), property.getMetadata().getBusinessType(), origin);
            } catch (NullPointerException e) {
                errorHandler.getValue().recordException(e);
            }
        }

    }

}
