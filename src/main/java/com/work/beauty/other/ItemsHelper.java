/*
 * Returns the child list of the first top-level item whose name equals typeName, or null when no
 * name matches.
 */
package com.work.beauty.other;

import com.work.beauty.bean.ItemsInfo;

import java.util.List;

public class ItemsHelper {
    public static List<ItemsInfo> getSecondList(List<ItemsInfo> listItems, String typeName) {
        List<ItemsInfo> list = null;
        for (int i = 0; i < listItems.size(); i++) {
            if (typeName.equals(listItems.get(i).getName())) {
                list = listItems.get(i).getChild();
                break;
            }
        }
        return list;
    }
}
