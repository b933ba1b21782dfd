package com.xys.works.mvp.presenter;

/**
 * 最普通的Presenter，虽然向Presenter传递了泛型，但是presenter不负责View的管理
 *
 */

public class MvpBasePresenter<T> {
}
