/*
 * Connects a ShowBigImageView to its layout: the constructor looks up big_image as a required
 * PhotoView and stores it in bigImage, and unbind clears that field and the target.
 */
package com.callator.cwzx.activity.piaoju;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.chat.view.photoview.PhotoView;

public class ShowBigImageView_ViewBinding<T extends ShowBigImageView> implements Unbinder {
  protected T target;

  public ShowBigImageView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.bigImage = finder.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigImage = null;

    this.target = null;
  }
}
