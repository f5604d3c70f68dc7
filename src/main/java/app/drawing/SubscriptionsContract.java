/*
 * A BaseContract with three calls: report an encoded RewardType, return the subscriptions, and
 * reload.
 */
package app.drawing;

import base.BaseContract;

import java.util.List;

import ads.RewardType;

public interface SubscriptionsContract extends BaseContract {

    void onSubscriptionsEncoded(RewardType reward);

    List getSubscriptions();

    void reload();
}
