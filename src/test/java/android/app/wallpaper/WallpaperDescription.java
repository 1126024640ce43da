// Robolectric's ShadowWallpaperManager names this class, which android-all 15 lacks; without it
// setWallpaper fails with NoClassDefFoundError.
package android.app.wallpaper;

public class WallpaperDescription {
}
