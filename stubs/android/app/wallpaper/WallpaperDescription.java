// Stand-in for the host, not the app: Robolectric 4.18.1's ShadowWallpaperManager names this API 36
// class in its signatures, and android-all 15 lacks it, so WallpaperManager.getInstance fails
// without it. Nothing here is called.
package android.app.wallpaper;

public class WallpaperDescription {
}
