/*
 * Holds one ImageEngine instance, created when the class loads and returned by every getInstance
 * call.
 */
package com.torrito.hmxc.photoalbum;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
