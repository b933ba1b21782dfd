/*
 * Butter Knife binder that fills CheckoutActivity's five view fields by id and clears them again.
 * The one-argument constructor looks the views up under the window's decor view.
 * findRequiredViewAsType fails when an id is absent or the view has another type. unbind may run
 * once per binding; a second call throws IllegalStateException because target has already been
 * nulled.
 */
package com.xys.works.ui.activity.pay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xys.works.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
    private CheckoutActivity target;

    public CheckoutActivity_ViewBinding(CheckoutActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CheckoutActivity_ViewBinding(CheckoutActivity target, View view) {
        this.target = target;
        target.rg_payway = Utils.findRequiredViewAsType(view, R.id.rg_payway, "field 'rg_payway'", RadioGroup.class);
        target.rb_way_weixin = Utils.findRequiredViewAsType(view, R.id.rb_way_weixin, "field 'rb_way_weixin'", RadioButton.class);
        target.rb_way_ali = Utils.findRequiredViewAsType(view, R.id.rb_way_ali, "field 'rb_way_ali'", RadioButton.class);
        target.tv_checkout_name = Utils.findRequiredViewAsType(view, R.id.tv_checkout_name, "field 'tv_checkout_name'", TextView.class);
        target.tv_checkout_money = Utils.findRequiredViewAsType(view, R.id.tv_checkout_money, "field 'tv_checkout_money'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views, so a repeated
        // call sees null and throws.
        CheckoutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rg_payway = null;
            target.rb_way_weixin = null;
            target.rb_way_ali = null;
            target.tv_checkout_name = null;
            target.tv_checkout_money = null;
        }
    }
}
