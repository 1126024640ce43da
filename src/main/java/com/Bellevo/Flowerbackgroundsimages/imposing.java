/*
 * An Activity subclass with an empty body, adding nothing to Activity.
 */
package com.Bellevo.Flowerbackgroundsimages;

import android.app.Activity;

public class imposing extends Activity {
}
