/*
 * Creates the SendMessageActivity binding from the given finder and source. No Resources are
 * passed because only views and listeners are bound.
 */
package com.zalveria.smartwatch.activity.connected;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendMessageActivity_ViewBinder
  implements ViewBinder<SendMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SendMessageActivity target, Object source) {
    return new SendMessageActivity_ViewBinding<>(target, finder, source);
  }
}
