/* Stand-in for libNitroRtmpPublisher, the module's C++ half (Nitro's generated JNI bindings), which
 * is not built here: an empty shared library, so that System.loadLibrary finds it. */
