/*
 * Stores a theme name in a private SharedPreferences file and applies the matching style to the
 * given context. setTheme gives night mode priority: the base AppTheme is used there whatever name
 * is saved. Otherwise it maps the saved name to one of three styles, and unknown names fall back
 * to AppTheme. SplashScreenActivity calls setTheme before setContentView.
 */
package com.cytezo.paybingo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

public class ThemeManager {
    private String TAG = "ThemeManager ";
    private Context context;
    private String preferenceName;
    private SharedPreferences sharedPreferences;

    public ThemeManager(Context context) {
        this.context = context;
        // The preference file name is read once from a string resource and reused by each read and
        // write.
        this.preferenceName = context.getString(R.string.prefrence_file_key);
    }

    public String getThemeName() {
        sharedPreferences = context.getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE);
        // Returns "Theme1" when nothing is saved. That name matches no case in setTheme, so it
        // gives the default AppTheme.
        String themeName = sharedPreferences.getString(context.getString(R.string.prefrence_theme_name), "Theme1");
        Log.i(TAG, "******************* ThemeName: " + themeName + " *************************");
        return themeName;
    }

    public void setThemeName(String themeName) {
        sharedPreferences = context.getSharedPreferences(this.preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.prefrence_theme_name), themeName);
        // commit writes synchronously, so the getThemeName call inside setTheme reads the new
        // value.
        editor.commit();
        setTheme();
    }

    public void setTheme(){
        // Masks uiMode down to its night bits, then compares them with NIGHT_YES.
        if(((context.getResources().getConfiguration().uiMode)&Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES){
            context.setTheme(R.style.AppTheme);
        }else {
            String themeName = getThemeName();
            switch (themeName) {
                case "Orangy":
                    context.setTheme(R.style.AppTheme_Orange);
                    break;
                case "Greeny":
                    context.setTheme(R.style.AppTheme_Green);
                    break;
                case "BingoBlue":
                    context.setTheme(R.style.AppTheme_Blue);
                    break;
                default:
                    context.setTheme(R.style.AppTheme);
            }
        }
    }
}
