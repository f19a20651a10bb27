/*
 * Reads a named asset file into one string, line by line.
 */
package com.velderex.adapp.model.surname;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        AssetManager assetManager;
        StringBuilder sb = new StringBuilder();
        try {
            assetManager = context.getAssets();
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine drops line breaks and none are added back, so the lines join end to
                    // end.
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            // On a missing asset or a read error, the trace is printed and whatever was read so
            // far is returned, possibly an empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
