// Stand-in for Matisse (com.zhihu.android:matisse): the Glide-backed thumbnail loader. Android's own picker
// draws its own thumbnails, so it loads nothing.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
