// Stand-in for EasyPhotos: the system's picker draws its own pictures.
package com.huantansheng.easyphotos.engine;

/**
 * Empty here, whereas the library's interface declares image-loading methods.
 */
public interface ImageEngine {
}
