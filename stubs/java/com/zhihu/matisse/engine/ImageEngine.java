// Stand-in for Matisse (com.zhihu.matisse.engine.ImageEngine): the app's picture loader for the picker's grid. The
// picker here is the system's, which draws its own thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
