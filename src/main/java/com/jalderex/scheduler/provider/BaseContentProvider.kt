/*
 * Content provider base that serves no data: query, getType and insert return null, while update
 * and delete report zero rows. Its only work is in attachInfo. There it checks the manifest
 * authority against the app package name plus the authority given to the constructor, then
 * attaches.
 */
package com.jalderex.scheduler.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

abstract class BaseContentProvider(private val authority: String) : ContentProvider() {

    /**
     * Returning true reports the provider as created; nothing is set up here.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // The manifest authority must be "<package name>.<authority>".
        if (info != null && context != null && context.packageName + "." + authority != info.authority) {
            // For package a.b and constructor authority x, only the manifest authority a.b.x gets
            // past this check.
            throw IllegalStateException("Incorrect provider authority in manifest.")
        }
        // A null ProviderInfo is rejected here, so the superclass only attaches with real info. A
        // null context skips the authority check above.
        info?.let { super.attachInfo(context, it) }
            ?: throw NullPointerException("$authority: ProviderInfo cannot be null.")
    }
}
