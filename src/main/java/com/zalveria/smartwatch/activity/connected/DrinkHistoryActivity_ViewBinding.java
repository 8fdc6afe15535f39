/*
 * Binds the list view and header string of DrinkHistoryActivity on top of whatever the base
 * activity binding sets up.
 */
package com.zalveria.smartwatch.activity.connected;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity_ViewBinding;

public class DrinkHistoryActivity_ViewBinding<T extends DrinkHistoryActivity> extends BaseActivity_ViewBinding<T> {
    public DrinkHistoryActivity_ViewBinding(T target, Finder finder, Object source, Resources res) {
        super(target, finder, source);

        target.mDrinkRecycleView = finder.findRequiredViewAsType(source, R.id.drink_list, "field 'mDrinkRecycleView'", RecyclerView.class);
        target.mStrHeadTitle = res.getString(R.string.head_title_drink);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the subclass view field can still be cleared
        // afterwards. The title string is left in place because only the view is released.
        T target = this.target;

        super.unbind();
        target.mDrinkRecycleView = null;
    }
}
