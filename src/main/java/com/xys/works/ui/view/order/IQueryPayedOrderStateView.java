/*
 * Callbacks that tell a view whether a query of a paid order's state succeeded or failed.
 */
package com.xys.works.ui.view.order;

import com.xys.works.common.IBaseVIew;

public interface IQueryPayedOrderStateView extends IBaseVIew {
    void onQueryPaySuccess();
    void onQueryPayFail();
}
