/*
 * Callback for a view when an upload finishes, which receives the uploaded URLs grouped as lists
 * under string keys.
 */
package com.xys.works.ui.view.other;

import com.xys.works.common.IBaseVIew;

import java.util.List;
import java.util.Map;

public interface IUploadFileView extends IBaseVIew {
    void onUploadSuccess(Map<String, List<String>> uploadUrl);
}
