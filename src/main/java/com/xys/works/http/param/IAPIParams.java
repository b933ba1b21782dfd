/*
 * Contract for request payloads: each one supplies the transaction code that identifies its call.
 */
package com.xys.works.http.param;

public interface IAPIParams {
    String getTranCode();
}
