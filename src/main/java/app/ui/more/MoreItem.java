/*
 * Data for one row of the "more" list: the constructor picks an icon and loads a title and message
 * from resources according to the type. Types 2, 3 and 4 select the community, our-apps and
 * offer-quest resources. Any other type, or a null context, leaves iconRes at 0 and both strings
 * null.
 */
package app.ui.more;

import android.content.Context;
import android.content.res.Resources;

import com.yugyd.sociologyquiz.R;

public class MoreItem {
    /**
     * Kept as given even when no case matches. MoreItemClickListener switches on this value to
     * choose the click action.
     */
    public int type;
    public int iconRes;
    public String title;
    public String message;

    public MoreItem(Context context, int type) {
        this.type = type;
        if (context != null) {
            switch (type) {
                case 2:
                    iconRes = R.drawable.ic_vk_shape_48dp;
                    // If the title loads but the message lookup throws, the title stays set and
                    // the message stays null. The exception is only printed, and MoreAdapter skips
                    // null strings.
                    try {
                        Resources resources = context.getResources();
                        title = resources.getString(R.string.title_community_vk);
                        message = resources.getString(R.string.msg_community_vk);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    iconRes = R.drawable.ic_our_apps_48dp;
                    try {
                        Resources resources = context.getResources();
                        title = resources.getString(R.string.title_our_apps);
                        message = resources.getString(R.string.msg_our_apps);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;

                case 4:
                    iconRes = R.drawable.ic_offer_quest_48dp;
                    try {
                        Resources resources = context.getResources();
                        title = resources.getString(R.string.title_offer_quest);
                        message = resources.getString(R.string.msg_offer_quest);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
