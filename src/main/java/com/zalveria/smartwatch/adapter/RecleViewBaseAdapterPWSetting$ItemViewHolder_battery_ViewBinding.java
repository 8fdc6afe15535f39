/*
 * Connects a battery settings row's view holder to its two image views and one text view when it
 * is constructed, and clears those three references again on unbind.
 */
package com.zalveria.smartwatch.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalveria.smartwatch.R;

public class RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinding<T extends RecleViewBaseAdapterPWSetting.ItemViewHolder_battery> implements Unbinder {
    protected T target;

    public RecleViewBaseAdapterPWSetting$ItemViewHolder_battery_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, so a missing view for this id throws, and the quoted field name
        // appears in the error.
        target.mSettingImg0 = finder.findRequiredViewAsType(source, R.id.setting_list_img0, "field 'mSettingImg0'", ImageView.class);
        target.mSettingContent0 = finder.findRequiredViewAsType(source, R.id.setting_list_content_0, "field 'mSettingContent0'", TextView.class);
        target.mSettingBattery = finder.findRequiredViewAsType(source, R.id.setting_list_img_battery, "field 'mSettingBattery'", ImageView.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSettingImg0 = null;
        target.mSettingContent0 = null;
        target.mSettingBattery = null;
        this.target = null;
    }
}
