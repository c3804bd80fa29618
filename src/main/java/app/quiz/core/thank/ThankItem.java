/*
 * Wraps one Play Billing SkuDetails as a list row, copying its id, title and price and cutting the
 * package alias suffix off the title.
 */
package app.quiz.core.thank;

import app.util.StringUtils;

import com.android.billingclient.api.SkuDetails;

public class ThankItem {

    public String skuId;
    public int kind;
    public int imageUrl;
    public SkuDetails skuDetails;

    public String title;
    public String price;

    /**
     * skuDetails must be non-null. Example: title "Tip (My App)" with packageAlias "My App" is cut
     * at the opening parenthesis to "Tip ", keeping the trailing space; an empty alias or title
     * leaves the title unchanged.
     */
    public ThankItem(SkuDetails skuDetails, int kind, int imageUrl, String packageAlias) {
        skuId = skuDetails.getSku();
        title = skuDetails.getTitle();
        skuDetails.getDescription();
        price = skuDetails.getPrice();

        this.skuDetails = skuDetails;
        this.kind = kind;
        this.imageUrl = imageUrl;

        if (StringUtils.isNotEmpty(packageAlias) && StringUtils.isNotEmpty(title)) {
            String parentApp = "(" + packageAlias + ")";
            try {
                int index = title.indexOf(parentApp);
                if (index > -1) {
                    title = title.substring(0, index);
                }
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
