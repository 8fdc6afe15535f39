/*
 * Checks that DrinkHistoryActivity lists the drink rows saved for the single signed-in user. Two
 * dated rows are saved with the account and bind flag set. The adapter must count both, and after
 * a manual layout the second child shows the later date.
 */
package com.zalveria.smartwatch.activity.connected;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalveria.smartwatch.modle.DrinkBean;
import com.zalveria.smartwatch.modle.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrinkHistoryActivityTest {

    @Test
    public void listsTheSavedDrinks() {
        UserBean user = new UserBean();
        user.setAccount("ann@example.com");
        user.setOnlyOne(true);
        user.save();
        // Both rows carry the user's account and are marked bound.
        for (String date : new String[]{"2024-05-01", "2024-05-02"}) {
            DrinkBean drink = new DrinkBean();
            drink.setDate(date);
            drink.setAccount("ann@example.com");
            drink.setBind(true);
            drink.save();
        }
        DrinkHistoryActivity activity = Robolectric.buildActivity(DrinkHistoryActivity.class).setup().get();
        RecyclerView list = activity.mDrinkRecycleView;
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates its children only during layout; without measure and layout
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("2024-05-02", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
