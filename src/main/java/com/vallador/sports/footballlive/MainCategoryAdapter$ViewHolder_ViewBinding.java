/*
 * Looks up the four views of one category grid cell in a source view and stores them in the
 * matching ViewHolder fields, then clears them again in unbind. The constructor must run before
 * the holder's fields are read. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.vallador.sports.footballlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainCategoryAdapter$ViewHolder_ViewBinding<T extends MainCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is not the given class, and
    // the quoted field name goes into that message.
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'channelImage'", ImageView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
    target.background_color = Utils.findRequiredViewAsType(source, R.id.background_color, "field 'background_color'", RelativeLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.channelImage = null;
    target.channelName = null;
    target.background_color = null;
    target.card_view = null;

    this.target = null;
  }
}
