package com.xys.works.presenter.order;

import com.xys.works.http.HttpClient;
import com.xys.works.http.ResponseHandler;
import com.xys.works.http.param.QueryPayedOrderStateParam;
import com.xys.works.ui.view.order.IQueryPayedOrderStateView;
import com.xys.works.util.CacheUtil;

/**
 * Asks whether an order is paid. In loop mode it asks again every 2 seconds, up to mMaxQueryTimes
 * requests in total.
 */
public class QueryPayedOrderStatePresenter {
    private IQueryPayedOrderStateView iQueryPayedOrderStateView;
    /**
     * Counts requests across a loop. Only loop queries raise it, and it is reset whenever a loop
     * ends.
     */
    private int mQueryTimes = 0;
    private final int mMaxQueryTimes = 5;

    public QueryPayedOrderStatePresenter(IQueryPayedOrderStateView iQueryPayedOrderStateView) {
        this.iQueryPayedOrderStateView = iQueryPayedOrderStateView;
    }

    public void queryOrderPayStatus(String orderId, boolean isLoopQuery) {
        // The count is raised before sending, so the first request of a loop makes it 1.
        if (isLoopQuery) {
            ++mQueryTimes;
        }
        QueryPayedOrderStateParam queryPayedOrderStateParam = new QueryPayedOrderStateParam();
        queryPayedOrderStateParam.orderId = orderId;
        queryPayedOrderStateParam.userId = CacheUtil.getUserId();
        HttpClient.getInstance().sendPost(queryPayedOrderStateParam, new ResponseHandler() {
            private boolean isNextRoundScheduled = false;

            @Override
            public void onComplete() {
                super.onComplete();
                if (isLoopQuery) {
                    // In loop mode progress stays visible between rounds. It is hidden when no
                    // further round is scheduled (paid, failed, refused or the last allowed
                    // request), which also resets the count for the next loop.
                    if (!isNextRoundScheduled) {
                        iQueryPayedOrderStateView.hideProgress();
                        mQueryTimes = 0;
                    }
                } else {
                    iQueryPayedOrderStateView.hideProgress();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                // A failed request shows the message and schedules no further round, so onComplete
                // ends the loop.
                iQueryPayedOrderStateView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
                iQueryPayedOrderStateView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                // Any non-null data counts as paid and ends the loop.
                if (data != null) {
                    iQueryPayedOrderStateView.showToast("支付成功");
                    iQueryPayedOrderStateView.onQueryPaySuccess();
                } else {
                    if (isLoopQuery) {
                        // With a maximum of 5, rounds 1 to 4 each wait 2 seconds and query again,
                        // and round 5 reports failure. A full loop therefore sleeps 8 seconds in
                        // total.
                        if (mQueryTimes < mMaxQueryTimes) {
                            // The wait runs on a new thread so the callback is not blocked while
                            // sleeping.
                            isNextRoundScheduled = true;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //每2秒轮询
                                    try {
                                        Thread.sleep(2000);
                                        queryOrderPayStatus(orderId, isLoopQuery);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            iQueryPayedOrderStateView.onQueryPayFail();
                        }
                    }
                }
            }
        });

    }
}
