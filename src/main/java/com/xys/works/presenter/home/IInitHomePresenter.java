/*
 * Contract for home-screen start-up work that needs the hosting Activity.
 */
package com.xys.works.presenter.home;

import android.app.Activity;

public interface IInitHomePresenter {
    void initData(Activity activity);
}
