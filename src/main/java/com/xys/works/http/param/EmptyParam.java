/*
 * Request payload with no fields of its own beyond a transaction code chosen by the caller.
 */
package com.xys.works.http.param;

public class EmptyParam implements IAPIParams {
    public String tranCode;

    public EmptyParam(String tranCode) {
        this.tranCode = tranCode;
    }

    @Override
    public String getTranCode() {
        return tranCode;
    }
}
