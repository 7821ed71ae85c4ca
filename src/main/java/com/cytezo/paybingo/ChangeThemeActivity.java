/*
 * Checks the radio button of the saved theme. When a different theme is picked, it saves the new
 * name, tells the home screen that opened it by broadcast, then recreates itself. An unknown
 * stored name counts as AppTheme, both when the button is checked and when a pick is mapped.
 */
package com.cytezo.paybingo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.cytezo.paybingo.Distributor.DistMainActivity;
import com.cytezo.paybingo.Retailer.RetailerMainActivity;

/**
 * Lets the user pick the app theme (AppTheme, Orangy, Greeny, BingoBlue). The choice is saved
 * through ThemeManager, the home screen that opened this one (extra "FromActivity" =
 * "Distributor", else the retailer home) is told with the "themeChanged" broadcast, and this
 * screen redraws itself in the new theme.
 */
public class ChangeThemeActivity extends MyAppCompatActivity {
    private final String TAG = "ChangeThemeActivity ";
    private ThemeManager themeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeManager = new ThemeManager(this);
        RadioGroup themeGroup = findViewById(R.id.themeRadioGroup);

        // The starting button is checked before the listener is attached, so this check by the
        // code isn't treated as a user pick.
        switch (themeManager.getThemeName()) {
            case "Orangy":
                themeGroup.check(R.id.orangyTheme);
                break;
            case "Greeny":
                themeGroup.check(R.id.greenyTheme);
                break;
            case "BingoBlue":
                themeGroup.check(R.id.bingoBlueTheme);
                break;
            default:
                themeGroup.check(R.id.appTheme);
        }

        themeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String themeName;
            if (checkedId == R.id.orangyTheme) {
                themeName = "Orangy";
            } else if (checkedId == R.id.greenyTheme) {
                themeName = "Greeny";
            } else if (checkedId == R.id.bingoBlueTheme) {
                themeName = "BingoBlue";
            } else {
                themeName = "AppTheme";
            }
            // Picking the current theme again returns early, so nothing is broadcast or recreated.
            if (themeName.equals(themeManager.getThemeName())) {
                return;
            }
            // The name is saved before the broadcast and recreate, so anything reacting to either
            // sees the new value.
            themeManager.setThemeName(themeName);
            broadcastThemeChanged();
            recreate();
        });
    }

    private void broadcastThemeChanged() {
        String action;
        // Any FromActivity value other than exactly "Distributor", including a missing extra, uses
        // the retailer home's action. The action string is read from a new instance of that
        // activity class.
        if ("Distributor".equals(getIntent().getStringExtra("FromActivity"))) {
            action = new DistMainActivity().BroadCastAction;
        } else {
            action = new RetailerMainActivity().BroadCastAction;
        }
        Intent intent = new Intent(action);
        intent.putExtra("flag", "themeChanged");
        sendBroadcast(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_theme;
    }
}
