/*
 * Test bean where only name is observable, so bound views refresh on name.set but not when age,
 * phone or defaultAge change.
 */
package com.xys.works.bean;

import android.databinding.ObservableField;

public class DatabindTestBean {

    public ObservableField<String> name = new ObservableField<>();
    public String age;
    public String phone;
    public String defaultAge="100";
    public DatabindTestBean(String name, String phone) {
        this.name.set(name);
        this.phone = phone;
    }
}
