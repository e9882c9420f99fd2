// Stand-in for the host app's database bean (com.yy.appbase.data): an official (sub) account.
package com.yy.appbase.data;

import net.ihago.base.api.subaccount.SubAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class SubAccountDBBean implements DBBean {
    public String subAccountId;
    public String ownerId;
    public String name;

    public static List<SubAccountDBBean> from(List<SubAccountInfo> infos) {
        List<SubAccountDBBean> list = new ArrayList<>();
        if (infos != null) {
            for (SubAccountInfo info : infos) {
                SubAccountDBBean bean = new SubAccountDBBean();
                bean.subAccountId = info.sub_account_id;
                bean.ownerId = info.owner_id;
                bean.name = info.name;
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public Object getIndex() {
        return subAccountId;
    }
}
