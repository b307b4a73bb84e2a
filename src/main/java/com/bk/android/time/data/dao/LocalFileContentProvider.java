/*
 * Serves read-only file access by URI path. It reads from the file system when that file exists
 * and otherwise from the app's bundled assets. Every table operation throws
 * UnsupportedOperationException and getType returns null, so only the open calls are usable.
 */
package com.bk.android.time.data.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LocalFileContentProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException(
				"Not supported by this LocalFileContentProvider; method: delete "
						+ uri.toString());
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException(
				"Not supported by this LocalFileContentProvider; method: insert "
						+ uri.toString());
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// The URI path is taken as an absolute file path and opened read-only whatever mode is
		// asked for; a missing file throws FileNotFoundException.
		return ParcelFileDescriptor.open(new File(uri.getPath()),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		String path = uri.getPath();
		File file = new File(path);
		AssetFileDescriptor afd;
		// For an existing file, the default ContentProvider.openAssetFile calls openFile and wraps
		// its descriptor.
		if (file.exists()) {
			afd = super.openAssetFile(uri, mode);
		} else {
			try {
				// Asset paths are relative, so "/img/a.png" becomes "img/a.png".
				if(path.startsWith("/")) path=path.substring(1);
				// openFd works only on assets stored uncompressed in the package; otherwise it
				// throws an IOException.
				afd = this.getContext().getAssets().openFd(path);
			} catch (IOException e) {
				e.printStackTrace();
				// The fallback goes through openFile, which throws FileNotFoundException because
				// the file does not exist on disk.
				afd = super.openAssetFile(uri, mode);
			}
		}
		return afd;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		throw new UnsupportedOperationException(
				"Not supported by this LocalFileContentProvider; method: query "
						+ uri.toString());
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException(
				"Not supported by this LocalFileContentProvider; method: update "
						+ uri.toString());
	}

}
