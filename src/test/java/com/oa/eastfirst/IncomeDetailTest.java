package com.oa.eastfirst;

import static com.oa.eastfirst.TestSupport.waitFor;
import static com.oa.eastfirst.TestSupport.signInSeededUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.ds.greenbrowser.R;
import com.oa.eastfirst.ui.widget.TabScrollViewNoElevation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Income detail of the seeded account: the coin tab loads on opening, the cash tab when it is
 * selected, and the balance shows at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeDetailTest {

    @Test
    public void coinAndCashTabsLoad() throws Exception {
        signInSeededUser();

        final IncomeDetailActivity activity = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.firstInfo != null;
            }
        });
        assertTrue(activity.firstAdapter.getCount() > 0);
        assertEquals(activity.firstInfo.getCurrentMoney(), activity.moneyText.getText().toString());
        assertEquals(1, activity.firstPage);

        // The tab strip's tabs carry their index as id; the cash tab is the second.
        TabScrollViewNoElevation tabs = (TabScrollViewNoElevation) activity.findViewById(R.id.tabscrollview);
        tabs.findViewById(1).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.secondInfo != null;
            }
        });
        assertTrue(activity.secondAdapter.getCount() > 0);
        assertEquals(1, activity.currentPosition);
    }
}
