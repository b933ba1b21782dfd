/*
 * Builds one multipart form part per local file path and posts them through HttpClient, reporting
 * back to the view given to the constructor. That view gets every callback from the request:
 * showProgress on start, hideProgress on completion, a failure toast with the error message, and
 * on success a toast plus the response decoded as a map of string lists.
 */
package com.xys.works.presenter.upload.impl;

import com.xys.works.http.HttpClient;
import com.xys.works.http.ResponseHandler;
import com.xys.works.http.param.EmptyParam;
import com.xys.works.presenter.upload.IUploadFilePresenter;
import com.xys.works.ui.view.other.IUploadFileView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenterImpl implements IUploadFilePresenter {

    private IUploadFileView iUploadFileView;

    public UploadFilePresenterImpl(IUploadFileView iUploadFileView) {
        this.iUploadFileView = iUploadFileView;
    }

    @Override
    public void uploadFile(List<String> filePathList) {
        EmptyParam model = new EmptyParam("CODE0002");

        // 创建 RequestBody，用于封装构建RequestBody
        List<MultipartBody.Part> fileList = new ArrayList<>();
        // A null list is not rejected; the request is still sent, with an empty part list.
        if(filePathList != null){
            for(String filePathTemp:filePathList){
                File file = new File(filePathTemp);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // MultipartBody.Part 的 partName 为 file，文件名取路径最后一段
                String[] split = filePathTemp.split("/");
                // Every part uses the form field name file, and its file name is the URL-encoded
                // last segment after '/', e.g. /sdcard/a b.jpg gives a+b.jpg; a path without '/'
                // keeps the whole string.
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", URLEncoder.encode(split[split.length-1]), requestFile);
                fileList.add(body);
            }
        }
        new HttpClient().sendPost(model, new ResponseHandler<Map<String, List<String>>>() {
            @Override
            public void onStart() {
                iUploadFileView.showProgress();
            }

            @Override
            public void onComplete() {
                iUploadFileView.hideProgress();
            }

            @Override
            public void onFailure(String eMsg) {
                iUploadFileView.showToast("上传失败："+eMsg);
            }

            @Override
            public void processResponseOkData() {
                iUploadFileView.showToast("上传成功");
                // The TypeToken subclass keeps the generic Map<String, List<String>> type at
                // runtime so getEntity can decode the body into it.
                Map<String, List<String>> data = getEntity(new TypeToken<Map<String, List<String>>>(){});
                iUploadFileView.onUploadSuccess(data);
            }
        }, fileList);
    }
}
