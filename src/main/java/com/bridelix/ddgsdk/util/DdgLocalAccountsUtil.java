/*
 * Saved account list kept as one JSON string in shared preferences under LocalAccountsJson. Each
 * call reads and parses the string, and any change writes the whole list back. A missing entry
 * reads as an empty list.
 */
package com.bridelix.ddgsdk.util;

import com.google.gson.Gson;
import com.bridelix.ddgsdk.bean.DdgLocalAccountsBean;

public class DdgLocalAccountsUtil {
    public static void addUser(String username, String pwd) {
        String json = DdgSPUtil.getSP().getString("LocalAccountsJson", "{\"data\":[]}");

        DdgLocalAccountsBean bean = (new Gson()).fromJson(json, DdgLocalAccountsBean.class);

        boolean isNew = true;
        // Usernames stay unique: when the name already exists, its stored password is kept and
        // nothing is written.
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getUsername().equals(username)) isNew = false;
        }

        if (isNew) {
            bean.getData().add(new DdgLocalAccountsBean.DataBean(username, pwd));
            DdgSPUtil.getEditor().putString("LocalAccountsJson", (new Gson()).toJson(bean)).commit();
        }
    }

    public static void removeUser(int index) {
        String json = DdgSPUtil.getSP().getString("LocalAccountsJson", "{\"data\":[]}");

        DdgLocalAccountsBean bean = (new Gson()).fromJson(json, DdgLocalAccountsBean.class);

        // index must lie inside the stored list, because it is passed straight to remove.
        bean.getData().remove(index);

        DdgSPUtil.getEditor().putString("LocalAccountsJson", (new Gson()).toJson(bean)).commit();
    }

    public static DdgLocalAccountsBean getBean() {
        String json = DdgSPUtil.getSP().getString("LocalAccountsJson", "{\"data\":[]}");
        return (new Gson()).fromJson(json, DdgLocalAccountsBean.class);
    }
}
