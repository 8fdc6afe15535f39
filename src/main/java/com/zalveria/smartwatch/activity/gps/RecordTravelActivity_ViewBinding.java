package com.zalveria.smartwatch.activity.gps;

import butterknife.internal.Finder;

/**
 * Binds the trip-recording screen onto one RecordTravelActivity: the same views, header click and
 * dialog strings as Main2dActivity's binding, with the Resources taken from the source's context.
 */
public class RecordTravelActivity_ViewBinding<T extends RecordTravelActivity> extends Main2dActivity_ViewBinding<T> {
    public RecordTravelActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source, finder.getContext(source).getResources());
    }
}
