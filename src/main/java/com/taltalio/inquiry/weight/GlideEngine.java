package com.taltalio.inquiry.weight;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picture loader handed to the picture picker (Matisse) of the symptom description. The
 * picker draws its own thumbnails, so nothing is loaded through it.
 */
public class GlideEngine implements ImageEngine {
}
