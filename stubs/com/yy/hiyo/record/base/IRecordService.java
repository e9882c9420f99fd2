// Stand-in for the host app's voice record service: whether recording can be used.
package com.yy.hiyo.record.base;

import com.yy.appbase.service.IService;

public interface IRecordService extends IService {
    boolean isRecordSupport();
}
