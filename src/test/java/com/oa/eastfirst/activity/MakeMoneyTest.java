/*
 * Signs in the seeded account and opens the make-money screen, waiting for its account data to
 * arrive before it checks the coins text, the exchange tip, the rotating title and the
 * ways-to-earn list. Clicking a way must open the points page with the way's URL and the user name
 * added.
 */
package com.oa.eastfirst.activity;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ds.greenbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The make-money page of the seeded account: its coins, the rotating exchange tip, the ways to
 * earn, and a way's page opening in the points page.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTest {

    @Test
    public void showsBalanceTipsAndWaysToEarn() throws Exception {
        // The screen loads account data on creation, so the session must exist before it is built.
        signInSeededUser();

        final MakeMoneyActivity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // info is set only when the account data has arrived.
                return activity.info != null;
            }
        });
        // The coins text is the coin count followed by the coin word, for example 120 becomes 120
        // followed by that word.
        assertEquals(activity.info.getCoins() + "金币", activity.coinsText.getText().toString());
        assertEquals("支付宝：13800000001", activity.tipsText.getText().toString());
        // The first tip is shown and the rotation has moved on to the next index.
        TextView tip = (TextView) activity.titleDetail.getCurrentView();
        assertTrue(tip.getText().toString().contains("金币"));

        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertTrue(list.getAdapter().getCount() > 0);
        // The click needs no row view; position 0 is the first way.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oa.eastfirst.message.IntegralActivity", next.getComponent().getClassName());
        // The started URL is the first way's URL with the user name parameter added at its end.
        assertTrue(next.getStringExtra("url").startsWith(activity.info.getFunctionList().get(0).getUrl()));
        assertTrue(next.getStringExtra("url").endsWith("UserName=13800000001"));
    }
}
