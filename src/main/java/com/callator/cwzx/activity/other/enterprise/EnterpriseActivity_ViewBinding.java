/*
 * Connects EnterpriseActivity's title, name and company-info text views, its edit icon and its
 * round logo to their layout views, and clears those references again. The constructor does every
 * lookup at bind time. unbind nulls each field and then its own target, so a second call throws.
 */
package com.callator.cwzx.activity.other.enterprise;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.view.CircleImageView;

public class EnterpriseActivity_ViewBinding<T extends EnterpriseActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a layout lacking one of these ids fails during binding, with the
   * quoted field name in the message. Each lookup also casts, so each id must point to a view of
   * the given class, such as CircleImageView for enterprise_logo_btn and ImageView for
   * modifyEnterpriseImageBtn.
   */
  public EnterpriseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTv'", TextView.class);
    target.enterpriseNameTv = finder.findRequiredViewAsType(source, R.id.enterpriseNameTv, "field 'enterpriseNameTv'", TextView.class);
    target.modifyEnterpriseNameBtn = finder.findRequiredViewAsType(source, R.id.modifyEnterpriseImageBtn, "field 'modifyEnterpriseNameBtn'", ImageView.class);
    target.corp_info_tv_code = finder.findRequiredViewAsType(source, R.id.corp_info_tv_code, "field 'corp_info_tv_code'", TextView.class);
    target.corp_info_tv_ceo = finder.findRequiredViewAsType(source, R.id.corp_info_tv_ceo, "field 'corp_info_tv_ceo'", TextView.class);
    target.corp_info_tv_industry = finder.findRequiredViewAsType(source, R.id.corp_info_tv_industry, "field 'corp_info_tv_industry'", TextView.class);
    target.corp_info_tv_type = finder.findRequiredViewAsType(source, R.id.corp_info_tv_type, "field 'corp_info_tv_type'", TextView.class);
    target.corp_info_tv_address = finder.findRequiredViewAsType(source, R.id.corp_info_tv_address, "field 'corp_info_tv_address'", TextView.class);
    target.enterprise_logoImage = finder.findRequiredViewAsType(source, R.id.enterprise_logo_btn, "field 'enterprise_logoImage'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is what makes this call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.enterpriseNameTv = null;
    target.modifyEnterpriseNameBtn = null;
    target.corp_info_tv_code = null;
    target.corp_info_tv_ceo = null;
    target.corp_info_tv_industry = null;
    target.corp_info_tv_type = null;
    target.corp_info_tv_address = null;
    target.enterprise_logoImage = null;

    this.target = null;
  }
}
