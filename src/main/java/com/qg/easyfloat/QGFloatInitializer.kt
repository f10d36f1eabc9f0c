/*
 * Runs startup work through a content provider: when the provider is declared in the manifest, the
 * system calls onCreate as the process starts, and onCreate hands the Application to
 * ActivityMonitor.initialize. Every data method returns null or 0, so the provider serves no
 * content.
 */
package com.qg.easyfloat

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.torrelia.login.ActivityMonitor

class QGFloatInitializer:ContentProvider() {

    override fun onCreate(): Boolean {

        ActivityMonitor.initialize(this.context!!.applicationContext as Application)
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return  0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return  0
    }
}
