/*
 * Provider whose only work is in onCreate and query. On creation it reports start and post-create
 * to Sentry's app-start timing, and it returns true so the provider loads. insert, delete, update
 * and getType change nothing and give null or zero whatever the input.
 */
package io.belvinor.android.box.service

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import io.sentry.android.core.performance.AppStartMetrics

/**
 * Answers every query with a single row holding a fixed version name.
 */
class HonorCardProvider : ContentProvider() {

  override fun onCreate(): Boolean {
    AppStartMetrics.onContentProviderCreate(this)
    AppStartMetrics.onContentProviderPostCreate(this)
    return true
  }

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
  ): Cursor? {
    // Uri, projection, selection and sort order are ignored, so each call builds a fresh
    // one-column cursor.
    val cursor = MatrixCursor(arrayOf("versionName"))
    cursor.addRow(arrayOf("2.2.9"))
    return cursor
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    return null
  }

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    return 0
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<String>?
  ): Int {
    return 0
  }

  override fun getType(uri: Uri): String? {
    return null
  }
}
