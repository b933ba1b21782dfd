/*
 * Contract for a presenter that uploads local files given by path.
 */
package com.xys.works.presenter.upload;

import java.util.List;

public interface IUploadFilePresenter {
    void uploadFile(List<String> filePathList);
}
