package com.taltalio.jyt.weight;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Picture loader handed to the photo picker (Matisse.imageEngine); the app's pictures are loaded
 * with Glide 4.
 */
public class Glide4Engine implements ImageEngine {
}
