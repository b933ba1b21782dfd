/*
 * Builds and shows the one-tap share dialog. Both share overloads start from a dialog preset by
 * getOnekeyShare with the title, text, link and optional callback. They differ only in the image,
 * an in-memory bitmap or an image URL, and then show the dialog. showShareOneImg shares a single
 * local image file with no text or link.
 */
package com.xys.works.util;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtil
{
    private static final String TAG = "ShareUtil";

    public static void share(Context context, String title, String text,
                             Bitmap bitmap, String url, PlatformActionListener listener)
    {
        OnekeyShare onekeyShare = getOnekeyShare(title, text, url, listener);
        onekeyShare.setImageData(bitmap);
        onekeyShare.show(context);
    }

    public static void share(Context context, String title, String text,
                             String coverImgUrl, String url, PlatformActionListener listener)
    {
        OnekeyShare onekeyShare = getOnekeyShare(title, text, url, listener);
        onekeyShare.setImageUrl(coverImgUrl);
        onekeyShare.show(context);
    }

    public static void showShareOneImg(String imagePath, Context context){
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The path must point to an existing file on storage.
        oks.setImagePath(imagePath);//确保SDcard下面存在此张
        oks.show(context);
    }



    private static OnekeyShare getOnekeyShare(String title, String text, String url, PlatformActionListener listener)
    {
        OnekeyShare oks = new OnekeyShare();

        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(text);
        oks.setUrl(url);
        // The same url serves as both the content link and the title link.
        oks.setTitleUrl(url);

        // With a null listener, no callback is set and the dialog keeps its default.
        if (listener != null)
        {
            oks.setCallback(listener);
        }

        return oks;
    }
}
