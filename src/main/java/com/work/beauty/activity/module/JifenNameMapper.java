/*
 * Maps a points value to a rank title by the highest threshold it reaches, from 0 up to 250000.
 */
package com.work.beauty.activity.module;

import java.util.HashMap;
import java.util.Map;

public class JifenNameMapper
{
    public static Map<Integer, String> getMap()
    {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, "女汉子");
        map.put(1000, "萌妹子");
        map.put(8000, "小清新");
        map.put(36000, "白富美");
        map.put(96000, "女神");
        map.put(250000, "女王");
        return map;
    }

    /**
     * Keeps the largest threshold not above the points, whatever order the HashMap returns. For
     * "9000", the thresholds 0, 1000 and 8000 qualify and 8000 wins, giving 小清新. Non-numeric or
     * null input falls back to the 0 title, and a negative number matches nothing and returns
     * null.
     */
    public static String getJifenName(String jifen)
    {
        String s = null;
        Map<Integer, String> map = JifenNameMapper.getMap();
        try
        {
            Integer i = Integer.valueOf(jifen);
            // 取不超过积分的最大门槛对应的名称
            int temp = 0;
            for (Map.Entry<Integer, String> entry : map.entrySet())
            {
                int jf = entry.getKey();
                if (i >= jf && temp <= jf)
                {
                    temp = jf;
                    s = entry.getValue();
                }
            }
        }
        catch (Exception e)
        {
            s = map.get(0);
        }
        return s;
    }

}
