package com.zalveria.smartwatch.activity.setting;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The binding resolves its colours against the theme, so the source's theme is passed with its
 * resources.
 */
public final class MessageSettingHelpActivity_ViewBinder implements ViewBinder<MessageSettingHelpActivity> {
  @Override
  public Unbinder bind(Finder finder, MessageSettingHelpActivity target, Object source) {
    Context context = finder.getContext(source);
    return new MessageSettingHelpActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
