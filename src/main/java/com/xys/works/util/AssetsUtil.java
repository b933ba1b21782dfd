/*
 * Reads a text file from the app's assets into one string, line by line. Line breaks are dropped,
 * and on a read error the method returns whatever was read so far.
 */
package com.xys.works.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil {
    public String getStringFromFile(Context ctx, String filename) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = ctx.getAssets();
        // 通过AssetManager打开一个输入流，读完关闭
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am
                .open(filename)))) {
            String line = null;
            while ((line = br.readLine()) != null) {
                // readLine strips each line terminator, so the lines are joined with nothing
                // between them.
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
