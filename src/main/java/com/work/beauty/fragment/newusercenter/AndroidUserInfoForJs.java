/*
 * Serialises the user held in CenterFragment.info to a JSON string on each call, so the result
 * reflects whoever is signed in at that moment.
 */
package com.work.beauty.fragment.newusercenter;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUserInfoForJs {
    public String getUserInfo() throws JSONException{
        UserInfo info = CenterFragment.info;
        JSONObject json = new JSONObject();
        // With no signed-in user, only reg "0" is written. Otherwise uid, username, thumb and reg
        // "1" are written.
        if (info==null){
            json.put("reg", "0");
        }else {
            json.put("uid", info.getUid());
            json.put("username", info.getUsername());
            json.put("thumb", info.getThumb());
            json.put("reg", "1");
        }
        return json.toString();
    }
}
