/*
 * An empty Activity, which the watch button is expected to open last.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.app.Activity;

public class supports extends Activity {
}
