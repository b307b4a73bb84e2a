/*
 * Empty Binder subclass that adds no members of its own.
 */
package com.bk.android.time.util;

import android.os.Binder;

public class LocalBinder extends Binder {

}
