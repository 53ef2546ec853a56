/*
 * Produces filtered previews of one image for a filter picker. Each filter name maps to a raw
 * tone-curve resource, or to -1 for the unfiltered image. makeBitmap loads a square thumbnail of
 * the configured dp size through BitmapLoader and, unless the name maps to -1, runs it through a
 * GPUImageToneCurveFilter built from that resource. makeBitmapOriginSize does the same on the full
 * decoded file. Both set the filter on the single shared GPUImage right before rendering, so that
 * instance keeps whatever filter the last call chose.
 */
package com.work.beauty.activity.module;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.work.beauty.R;
import com.work.beauty.adapter.NDailyEditHBFilterAdapter;
import com.work.beauty.tools.BitmapLoader;
import com.work.beauty.tools.DipPxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class NDailyEditHBModule {
    private static final int    IMAGE_SIZE = 70;                        //正方形:70dp * 70dp

    private GPUImage            image;
    private int                 imageSize;                              //像素大小
    private BitmapLoader        loader;

    /**
     * Keys are the type strings callers pass in. An absent key yields null, and unboxing that null
     * to int in makeBitmap or makeBitmapOriginSize throws NullPointerException.
     */
    private Map<String,Integer> mapFilter = new HashMap<>();

    public NDailyEditHBModule(Context context){
        mapFilter.put("原图", -1);

        mapFilter.put("黑白", R.raw.filters_instant);

        mapFilter.put("曝光", R.raw.filters_shoreline);

        mapFilter.put("对比", R.raw.filters_sol);

        mapFilter.put("饱和", R.raw.filters_vivid);

        mapFilter.put("晕影", R.raw.pro);

        mapFilter.put("浮雕", R.raw.tone_cuver_sample);

        mapFilter.put("aa", R.raw.fa_curve1);

        mapFilter.put("bb", R.raw.fa_curve2);

        mapFilter.put("cc", R.raw.fa_curve3);


        image = new GPUImage(context);

        //将dp转换为px的大小
        imageSize = DipPxUtils.dip2px(context, IMAGE_SIZE);

        loader = new BitmapLoader(context);
    }

    public List<NDailyEditHBFilterAdapter.NDailyEditHBInfo> getImagesByTypes(Context context,String imagePath,List<String> listTypes){
        List<NDailyEditHBFilterAdapter.NDailyEditHBInfo> list = new ArrayList<>();
        // One entry per type, in the order of listTypes; a repeated type is rendered again and
        // listed twice.
        for(String type : listTypes){
            NDailyEditHBFilterAdapter.NDailyEditHBInfo info = makeBitmap(context, imagePath, type);
            list.add(info);
        }
        return list;
    }

    public NDailyEditHBFilterAdapter.NDailyEditHBInfo makeBitmap(Context context,String imagePath, String type){
        NDailyEditHBFilterAdapter.NDailyEditHBInfo info = new NDailyEditHBFilterAdapter.NDailyEditHBInfo();
        info.type = type;
        int acv = mapFilter.get(type);
        if(acv != -1){
            GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
            filter.setFromCurveFileInputStream(context.getResources().openRawResource(acv));
            image.setFilter(filter);
            // The thumbnail is loaded at imageSize pixels, the dp value converted in the
            // constructor, before the filter is applied.
            info.bmpDaily = image.getBitmapWithFilterApplied(loader.getBitmap(imagePath, imageSize));
        }else{
            info.bmpDaily = loader.getBitmap(imagePath, imageSize);

        }
         return info;
    }

    public NDailyEditHBFilterAdapter.NDailyEditHBInfo makeBitmapOriginSize(Context context,String imagePath, String type){
        NDailyEditHBFilterAdapter.NDailyEditHBInfo info = new NDailyEditHBFilterAdapter.NDailyEditHBInfo();
        info.type = type;
        int cma = mapFilter.get(type);
        if(cma != -1){
            GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
            filter.setFromCurveFileInputStream(context.getResources().openRawResource(cma));
            image.setFilter(filter);
            // Unlike makeBitmap, this decodes the image from the file at full size.
            info.bmpDaily = image.getBitmapWithFilterApplied(BitmapFactory.decodeFile(imagePath));
        }else{
            info.bmpDaily = BitmapFactory.decodeFile(imagePath);

        }
        return info;
    }

}
