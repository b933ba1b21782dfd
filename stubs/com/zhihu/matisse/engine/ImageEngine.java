// Stand-in for Matisse (com.zhihu.android:matisse): the thumbnail loader a selection is given. Android's own
// picker, which this stand-in hands on to, draws its own thumbnails, so nothing here is called.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
