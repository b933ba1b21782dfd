// Stand-in for Matisse (com.zhihu.android:matisse): the settings of one pick, started with forResult.
// It hands on to Android's own picker (Intent.ACTION_GET_CONTENT), which knows only the types and
// whether more than one may be picked; the look and layout settings have nothing to act on there.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {

    private final Activity mActivity;

    private final Set<MimeType> mMimeTypes;

    private int mMaxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        mMimeTypes = mimeTypes;
    }

    /** Numbered check marks: the system picker has none. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /** The picker screen's orientation: the system picker chooses its own. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Thumbnail size: the system picker chooses its own. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** The picker screen's theme: the system picker has its own. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Thumbnail loader: the system picker loads its own. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /**
     * Opens Android's picker; the activity's onActivityResult gets requestCode and an intent that
     * Matisse.obtainPathResult reads.
     */
    public void forResult(int requestCode) {
        boolean onlyImages = !mMimeTypes.isEmpty();
        for (MimeType mimeType : mMimeTypes) {
            if (!mimeType.mimeTypeName.startsWith("image/")) {
                onlyImages = false;
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(onlyImages ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
