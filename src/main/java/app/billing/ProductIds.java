/*
 * Holds the billing product id strings in three fixed groups as public static constants; the class
 * is abstract and has no members other than these arrays. The donation ids are the ones
 * PurchaseHandler matches when a consume succeeds, to clear a stored count for that amount.
 */
package app.billing;

public abstract class ProductIds {

    /**
     * Fifty-four one-time ids in order: three unlimited variants, one backgrounds pack, then
     * stickers numbered 1 through 50 with no gaps.
     */
    public static final String[] ONE_TIME_PRODUCT_IDS = {
            "unlimited_one_time",
            "pao_unlimited_one_time",
            "ua_unlimited_one_time",
            "image_editor_backgrounds",
            "image_editor_sticker_1",
            "image_editor_sticker_2",
            "image_editor_sticker_3",
            "image_editor_sticker_4",
            "image_editor_sticker_5",
            "image_editor_sticker_6",
            "image_editor_sticker_7",
            "image_editor_sticker_8",
            "image_editor_sticker_9",
            "image_editor_sticker_10",
            "image_editor_sticker_11",
            "image_editor_sticker_12",
            "image_editor_sticker_13",
            "image_editor_sticker_14",
            "image_editor_sticker_15",
            "image_editor_sticker_16",
            "image_editor_sticker_17",
            "image_editor_sticker_18",
            "image_editor_sticker_19",
            "image_editor_sticker_20",
            "image_editor_sticker_21",
            "image_editor_sticker_22",
            "image_editor_sticker_23",
            "image_editor_sticker_24",
            "image_editor_sticker_25",
            "image_editor_sticker_26",
            "image_editor_sticker_27",
            "image_editor_sticker_28",
            "image_editor_sticker_29",
            "image_editor_sticker_30",
            "image_editor_sticker_31",
            "image_editor_sticker_32",
            "image_editor_sticker_33",
            "image_editor_sticker_34",
            "image_editor_sticker_35",
            "image_editor_sticker_36",
            "image_editor_sticker_37",
            "image_editor_sticker_38",
            "image_editor_sticker_39",
            "image_editor_sticker_40",
            "image_editor_sticker_41",
            "image_editor_sticker_42",
            "image_editor_sticker_43",
            "image_editor_sticker_44",
            "image_editor_sticker_45",
            "image_editor_sticker_46",
            "image_editor_sticker_47",
            "image_editor_sticker_48",
            "image_editor_sticker_49",
            "image_editor_sticker_50",
    };

    /**
     * Six subscription ids: a weekly and a yearly unlimited plan, each in an unprefixed form and
     * in two prefixed forms.
     */
    public static final String[] SUBSCRIPTION_PRODUCT_IDS = {
            "sub_unlimited_weekly",
            "sub_unlimited_yearly",
            "pao_sub_unlimited_weekly",
            "ua_sub_unlimited_weekly",
            "pao_sub_unlimited_yearly",
            "ua_sub_unlimited_yearly"
    };

    /**
     * Four donation ids for 1, 5, 10 and 20 dollars; each string must stay identical to the
     * literal PurchaseHandler.onConsumeResponse compares against, or its stored count is never
     * cleared.
     */
    public static final String[] DONATION_PRODUCT_IDS = {
            "donate_1_dollar",
            "donate_5_dollars",
            "donate_10_dollars",
            "donate_20_dollars"
    };
}
