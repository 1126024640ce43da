// Part of the Play services stand-in (see GoogleApiAvailability).
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
