/* Stand-in for the 2D engine's native libraries: the build makes an empty library from this file
 * under each name that Wallpaper loads (wiskia, xml2, wiengine, wiengine_binding). */
