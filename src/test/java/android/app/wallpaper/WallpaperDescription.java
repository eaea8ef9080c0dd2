package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper manager shadow names this Android 16 class, which SDK 35 lacks;
 * without it the shadow cannot load and setting a wallpaper fails on the host. Empty on purpose.
 */
public final class WallpaperDescription {
}
