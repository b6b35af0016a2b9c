/*
 * Looks up resource ids and strings by name in the app's own package. getInstance keeps one shared
 * instance built from the first context it receives and ignores later contexts. A missing name
 * gives 0 from getIdentifier, and getString turns that into an empty string through the caught
 * exception.
 */
package com.rallatra.rallatra_android.other.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {
    private static Context context;
    private Resources resources;
    private String packageName;
    private static ResourceUtils resourceUtils;
    public ResourceUtils(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    public static ResourceUtils getInstance(Context context){
        if (resourceUtils == null){
            synchronized (ResourceUtils.class){
                resourceUtils = new ResourceUtils(context);
            }
        }
        return resourceUtils;
    }

    public int getDrawableId(String drawable){
        try{
            // getIdentifier returns 0 when no drawable has this name.
            return resources.getIdentifier(drawable,"drawable",packageName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public String getString(String StringName){
        try{
            // A missing name yields id 0, for which getString throws; the catch then returns "".
            return resources.getString(getStringId(StringName));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public int getStringId(String stringName){
        try{
            return resources.getIdentifier(stringName,"string",packageName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
