// Part of the Facebook ads stand-in (see InterstitialAd): an ad as its listener sees it.
package com.facebook.ads;

public interface Ad {
}
