/*
 * Resolves a theme index into the values the rest of the app needs: a display name, a style
 * resource, a primary color and a dark flag. The constructor maps indexes 0 to 27 to these values
 * through a switch over string, style and color resources. Any other index leaves every field
 * except themeIndex at its default, so themeName is null and styleRes, primaryColor and isDark are
 * 0. The static getBackgroundColor turns a dark flag into black or white.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;

import app.common.ui.util.UiUtils;

import com.yugyd.sociologyquiz.R;

public class ThemeSetting {

    /**
     * Raw index passed to the constructor, kept even when it matches no theme.
     */
    public int themeIndex;
    /**
     * Style resource id for the theme; stays 0 for an unknown index, or when a lookup fails before
     * it is set.
     */
    public int styleRes;

    public String themeName;
    /**
     * 1 for the themes marked dark below and 0 otherwise; an unknown index also gives 0, so this
     * field alone does not tell a light theme from an unknown index.
     */
    public int isDark;

    /**
     * Resolved color value, not a resource id, taken from the theme's colorPrimary resource.
     */
    public int primaryColor;

    /**
     * context must be non-null: a null context makes getResources throw NullPointerException,
     * which the catch below logs, leaving every field but themeIndex at its default.
     */
    public ThemeSetting(Context context, int themeIndex) {
        this.themeIndex = themeIndex;
        // One try covers both switches, so the first lookup that throws skips every later
        // assignment, including the whole second switch if the content color lookup fails.
        try {
            Resources resources = context.getResources();
            int contentColorRes;
            // Picks black content color for the listed indexes and white for all others.
            switch (this.themeIndex) {
                case 0:
                case 15:
                case 18:
                case 19:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    contentColorRes = android.R.color.black;
                    break;
                default:
                    // default covers every index not listed above, so an unknown index still
                    // resolves the white color here before the second switch leaves the fields
                    // unset.
                    contentColorRes = android.R.color.white;
                    break;
            }
            // The resolved color is not used
            resources.getColor(contentColorRes);
            // Each case sets all four fields; for example, themeIndex 16 gives the Blue style, its
            // primary color and isDark 1, while 15 gives BlueLight with isDark 0.
            switch (this.themeIndex) {
                case 1:
                    // Fields are assigned in order, so a missing color resource leaves themeName
                    // and styleRes set but primaryColor and isDark at 0.
                    this.themeName = resources.getString(R.string.theme_blue_grey);
                    this.styleRes = R.style.BlueGrey;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryBlueGrey);
                    this.isDark = 1;
                    break;
                case 2:
                    this.themeName = resources.getString(R.string.theme_red_light);
                    this.styleRes = R.style.RedLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryRedLight);
                    this.isDark = 0;
                    resources.getColor(R.color.colorTextRippleRedLight);
                    break;
                case 3:
                    this.themeName = resources.getString(R.string.theme_red);
                    this.styleRes = R.style.Red;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryRed);
                    this.isDark = 0;
                    break;
                case 4:
                    this.themeName = resources.getString(R.string.theme_pink_light);
                    this.styleRes = R.style.PinkLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryPinkLight);
                    this.isDark = 0;
                    break;
                case 5:
                    this.themeName = resources.getString(R.string.theme_pink_dark);
                    this.styleRes = R.style.PinkDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryPinkDark);
                    this.isDark = 1;
                    break;
                case 6:
                    this.themeName = resources.getString(R.string.theme_purple_light);
                    this.styleRes = R.style.PurpleLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryPurpleLight);
                    this.isDark = 0;
                    break;
                case 7:
                    this.themeName = resources.getString(R.string.theme_purple);
                    this.styleRes = R.style.Purple;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryPurple);
                    this.isDark = 1;
                    break;
                case 8:
                    this.themeName = resources.getString(R.string.theme_purple_dark);
                    this.styleRes = R.style.PurpleDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryPurpleDark);
                    this.isDark = 1;
                    break;
                case 9:
                    this.themeName = resources.getString(R.string.theme_deep_purple_light);
                    this.styleRes = R.style.DeepPurpleLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryDeepPurpleLight);
                    this.isDark = 0;
                    break;
                case 10:
                    this.themeName = resources.getString(R.string.theme_deep_purple);
                    this.styleRes = R.style.DeepPurple;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryDeepPurple);
                    this.isDark = 1;
                    break;
                case 11:
                    this.themeName = resources.getString(R.string.theme_deep_purple_dark);
                    this.styleRes = R.style.DeepPurpleDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryDeepPurpleDark);
                    this.isDark = 1;
                    break;
                case 12:
                    this.themeName = resources.getString(R.string.theme_indigo_light);
                    this.styleRes = R.style.IndigoLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryIndigoLight);
                    this.isDark = 0;
                    break;
                case 13:
                    this.themeName = resources.getString(R.string.theme_indigo);
                    this.styleRes = R.style.Indigo;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryIndigo);
                    this.isDark = 1;
                    break;
                case 14:
                    this.themeName = resources.getString(R.string.theme_indigo_dark);
                    this.styleRes = R.style.IndigoDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryIndigoDark);
                    this.isDark = 1;
                    break;
                case 15:
                    this.themeName = resources.getString(R.string.theme_blue_light);
                    this.styleRes = R.style.BlueLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryBlueLight);
                    this.isDark = 0;
                    break;
                case 16:
                    this.themeName = resources.getString(R.string.theme_blue);
                    this.styleRes = R.style.Blue;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryBlue);
                    this.isDark = 1;
                    break;
                case 17:
                    this.themeName = resources.getString(R.string.theme_blue_dark);
                    this.styleRes = R.style.BlueDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryBlueDark);
                    this.isDark = 1;
                    break;
                case 18:
                    this.themeName = resources.getString(R.string.theme_light_blue_light);
                    this.styleRes = R.style.LightBlueLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryLightBlueLight);
                    this.isDark = 0;
                    break;
                case 19:
                    this.themeName = resources.getString(R.string.theme_light_blue);
                    this.styleRes = R.style.LightBlue;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryLightBlue);
                    this.isDark = 0;
                    break;
                case 20:
                    // Index 20 is marked dark although 18 and 19 are not; isDark comes from each
                    // case, not from the color family.
                    this.themeName = resources.getString(R.string.theme_light_blue_dark);
                    this.styleRes = R.style.LightBlueDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryLightBlueDark);
                    this.isDark = 1;
                    break;
                case 21:
                    this.themeName = resources.getString(R.string.theme_cyan);
                    this.styleRes = R.style.Cyan;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryCyan);
                    this.isDark = 0;
                    break;
                case 22:
                    this.themeName = resources.getString(R.string.theme_cyan_dark);
                    this.styleRes = R.style.CyanDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryCyanDark);
                    this.isDark = 1;
                    break;
                case 23:
                    this.themeName = resources.getString(R.string.theme_green_light);
                    this.styleRes = R.style.GreenLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryGreenLight);
                    this.isDark = 0;
                    break;
                case 24:
                    this.themeName = resources.getString(R.string.theme_green);
                    this.styleRes = R.style.Green;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryGreen);
                    this.isDark = 1;
                    break;
                case 25:
                    this.themeName = resources.getString(R.string.theme_green_dark);
                    this.styleRes = R.style.GreenDark;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryGreenDark);
                    this.isDark = 1;
                    break;
                case 26:
                    // Index 26 is the last light theme, and 27 is the highest index that has a
                    // theme.
                    this.themeName = resources.getString(R.string.theme_yellow_light);
                    this.styleRes = R.style.YellowLight;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryYellowLight);
                    this.isDark = 0;
                    break;
                case 27:
                    this.themeName = resources.getString(R.string.theme_brown);
                    this.styleRes = R.style.Brown;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryBrown);
                    this.isDark = 1;
                    break;
                // Index 0 is the classic theme; its case comes last, but since each case ends in
                // break, the order of cases does not change the result.
                case 0:
                    this.themeName = resources.getString(R.string.theme_classic);
                    this.styleRes = R.style.Classic;
                    this.primaryColor = resources.getColor(R.color.colorPrimaryClassic);
                    this.isDark = 0;
                    break;
                // Any index outside 0 to 27, negatives included, lands here and leaves the fields
                // unset.
                default:
                    break;
            }
        } catch (NullPointerException | Resources.NotFoundException e) {
            e.printStackTrace();
            UiUtils.logException("", e);
        }
    }

    /**
     * Maps a dark flag to a color value: 0 gives black, 1 gives white, and any other flag returns
     * 0 without touching resources, so a null context is tolerated only in that last case.
     */
    public static int getBackgroundColor(Context context, int isDark) {
        int colorRes;
        switch (isDark) {
            case 0:
                colorRes = android.R.color.black;
                break;
            case 1:
                colorRes = android.R.color.white;
                break;
            default:
                return 0;
        }
        // Returns the resolved color int rather than the resource id, so callers can apply it
        // directly.
        return context.getResources().getColor(colorRes);
    }
}
