// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, MobTech): shares through Android's own share
// sheet. show() hands the title, text, url and image url/path to an ACTION_SEND text/plain chooser and
// then reports onComplete(null, Platform.ACTION_SHARE, {}) to the callback; with nothing set to share it
// reports onError instead and opens nothing.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    private String mTitle;

    private String mText;

    private String mUrl;

    private String mTitleUrl;

    private String mImageUrl;

    private Bitmap mImageData;

    private String mImagePath;

    private PlatformActionListener mCallback;

    /** Sign-in before sharing without the platform app: the share sheet needs no sign-in. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    /** A bitmap counts as something to share, but a text share carries no bitmap. */
    public void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mText) && TextUtils.isEmpty(mUrl)
                && TextUtils.isEmpty(mTitleUrl) && TextUtils.isEmpty(mImageUrl)
                && TextUtils.isEmpty(mImagePath) && mImageData == null) {
            if (mCallback != null) {
                mCallback.onError(null, Platform.ACTION_SHARE, new Throwable("没有可分享的内容 (nothing to share)"));
            }
            return;
        }

        StringBuilder body = new StringBuilder();
        appendLine(body, mTitle);
        appendLine(body, mText);
        appendLine(body, mUrl);
        if (!TextUtils.equals(mTitleUrl, mUrl)) {
            appendLine(body, mTitleUrl);
        }
        appendLine(body, mImageUrl);
        appendLine(body, mImagePath);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(mTitle)) {
            send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        }
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, mTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);

        if (mCallback != null) {
            mCallback.onComplete(null, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    private static void appendLine(StringBuilder body, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (body.length() > 0) {
            body.append('\n');
        }
        body.append(line);
    }
}
