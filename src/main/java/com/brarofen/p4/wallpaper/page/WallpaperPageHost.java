package com.brarofen.p4.wallpaper.page;

/**
 * A wallpaper page: a screen that lists wallpapers and hands them on to the preview.
 */
public interface WallpaperPageHost {
}
