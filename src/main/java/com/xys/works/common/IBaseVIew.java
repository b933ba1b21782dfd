/*
 * Callbacks a view offers for showing toasts and progress.
 */
package com.xys.works.common;

public interface IBaseVIew {

    void showToast(String info);

    void showProgress();

    void hideProgress();
}
