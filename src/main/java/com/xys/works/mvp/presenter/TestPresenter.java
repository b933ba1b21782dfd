/*
 * Empty subclass of the raw MvpBasePresenter type that adds no behavior.
 */
package com.xys.works.mvp.presenter;

public class TestPresenter extends MvpBasePresenter {

}
