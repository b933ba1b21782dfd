/*
 * Static helpers for screen work: dimming an activity's window, converting between dip and pixels,
 * blocking screen capture, and reading display density and size. The density and size readers
 * share one cached DisplayMetrics, which the first call fills from its context and later calls
 * reuse. The two converters read the metrics fresh on each call.
 */
package com.xys.works.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils
{
	/**
	 * Filled on the first call to getDensityDpi or getScreenInfo; after that, the context passed
	 * to those methods is not used.
	 */
	private static DisplayMetrics displayMetrics;
	
	private ScreenUtils()
	{
		/* cannot be instantiated */
	}
	
	/**
	 * 设置添加屏幕的背景透明度
	 */
    public static void backgroundAlpha(float bgAlpha, Activity activity)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha runs from 0 (fully transparent) to 1 (opaque), and the change takes effect only
        // when the attributes are set back on the window.
        lp.alpha = bgAlpha; 
        activity.getWindow().setAttributes(lp);
    }
	
	/** 
	 * dip为单位
	 */
	public static int dipToPixels(Context context, int dip)
	{
		Resources r = context.getResources();
		// Adding 0.5 before the int cast rounds to the nearest pixel: 5 dip at density 1.5 gives
		// 7.5 + 0.5 = 8.0, so 8 instead of 7.
		float px = dip * r.getDisplayMetrics().density + 0.5f;
		return (int)px;
	}
	
	public static void forbidScreen(Window window)
	{
		window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	}
	
	public static int getDensityDpi(Context context)
	{
		if(displayMetrics == null)
		{
			displayMetrics = context.getResources().getDisplayMetrics();
		}
		
		return displayMetrics.densityDpi;
	}
	
	/** 
	 * 返回屏幕的宽和高,像素为单位,{width,height}
	 */
	public static int[] getScreenInfo(Context context)
	{
		if(displayMetrics == null)
		{
			displayMetrics = context.getResources().getDisplayMetrics();
		}
		
		int[] screenInfo = new int[2];
		screenInfo[0] = displayMetrics.widthPixels;
		screenInfo[1] = displayMetrics.heightPixels;
		
		return screenInfo;
	}
	
	/**
	 * 获取屏幕高度
	 */
	public static int getScreenHeight(Context context)
	{
		return ScreenUtils.getScreenInfo(context)[1];
	}
	
	/**
	 * 获取屏幛宽度
	 */
	public static int getScreenWidth(Context context)
	{
		return ScreenUtils.getScreenInfo(context)[0];
	}
	
	/** 
	 * pixels为单位
	 */
	public static float pixelsToDip(Context context, int pixels)
	{
		Resources r = context.getResources();
		// No rounding here: 15 pixels at density 2 gives 7.5.
		float dip = pixels / r.getDisplayMetrics().density;
		return dip;
	}
}
