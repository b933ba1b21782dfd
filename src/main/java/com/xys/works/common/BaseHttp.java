package com.xys.works.common;

import com.xys.works.http.entity.ResponseBaseData;
import com.xys.works.http.param.IAPIParams;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 关于接口之间关系  或者依赖的 就放这里
 */

public interface BaseHttp {

    /**
     * @param params            API类型
     * @param observer          消息处理者
     * @param filePathListParts 文件资源集合
     */
    void post(IAPIParams params, Observer<? super ResponseBaseData> observer, List<MultipartBody.Part> filePathListParts);
}
