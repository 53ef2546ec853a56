/*
 * Drives a photo picker overlay: the user takes a picture or chooses one from the gallery, the
 * image is resized into a cache file, and the result goes to the system crop activity. The cropped
 * file ends up in filePhoto. init wires the overlay buttons of the host activity, which must
 * forward its onActivityResult and onBackPressed here for the flow to advance. Results are told
 * apart by the request codes PHOTO, ABLUM and PICK; PHOTO and ABLUM lead through sizePhoto to a
 * crop request, and only a PICK result with an existing file reaches onResultPhoto. With
 * bMustChooseOne set, cancelling, or a step that yields no image, finishes the host activity.
 */
package com.work.beauty.activity.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.work.beauty.R;
import com.work.beauty.base.lib.tool.log.BeautyLogUtil;
import com.work.beauty.other.AblumPathAvailable;
import com.work.beauty.other.CacheHelper;
import com.work.beauty.other.PhotoHelper;
import com.work.beauty.tools.ToastUtil;
import com.work.beauty.tools.UriChanger;

import java.io.File;

public class PhotoOpenModule implements View.OnClickListener{
    private static final int        PHOTO     = 1;
    private static final int        ABLUM     = 2;
    private static final int        PICK      = 3;

    private Activity                activity;
    /**
     * Holds the current target file. It is set to a fresh cache file before each camera or crop
     * request, so after a PICK result it names the cropped image; delete and clearFilePhoto reset
     * it to null.
     */
    private File                    filePhoto = null;
    private OnPhotoOpenListener     listener;
    private boolean                 bMustChooseOne  = false;
    /**
     * Set by showPhoto; when true, each crop request asks for a 1:1 aspect ratio.
     */
    private boolean                 bSquare         = false;

    public interface OnPhotoOpenListener{
        public void doAfterClickTvDel();            //在OnClick中删除图片之后所要做的操作
        public void onResultPhoto();                //拍完或者裁剪完之后要做的操作
    }

    public void init(Activity activity, OnPhotoOpenListener listener){
        init(activity, listener, false);
    }

    /**
     * @param   bMustChooseOne false:可以不选
     */
    public void init(Activity activity, OnPhotoOpenListener listener, boolean bMustChooseOne){
        this.listener = listener;
        this.activity = activity;
        this.bMustChooseOne = bMustChooseOne;
        // Every view this class looks up comes from the activity's layout, so that layout must
        // contain the picker, button and progress views with these ids.
        init_id_llPhoto();
        init_id_tvPhoto();
        init_id_tvAblum();
        init_id_tvCancel();
        init_id_tvDel();
        init_id_llProgress();
    }


    public void setFilePhoto(File filePhoto) {
        this.filePhoto = filePhoto;
    }

    private void init_id_tvDel() {
        activity.findViewById(R.id.tvDel).setOnClickListener(this);
    }

    private void init_id_tvPhoto(){
        activity.findViewById(R.id.tvPhoto).setOnClickListener(this);
    }

    private void init_id_tvAblum(){
        activity.findViewById(R.id.tvAblum).setOnClickListener(this);
    }

    private void init_id_tvCancel(){
        activity.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    private void init_id_llProgress(){
        activity.findViewById(R.id.llProgress).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so taps on the progress overlay never reach
                // the views beneath it.
                return true;
            }
        });
    }

    private void init_id_llPhoto() {
        activity.findViewById(R.id.llPhotoSelect).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvCancel){
            if(bMustChooseOne){
                activity.finish();
            }else{
                hidePhoto();
            }
        }else if(v.getId() == R.id.tvPhoto){
            Intent intentPhoto  = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its full-size picture to this cache file; "return-data" false asks
            // for no bitmap in the result Intent.
            filePhoto = CacheHelper.getNextCacheFile();
            BeautyLogUtil.i("filePhoto:-->" + filePhoto);
            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filePhoto));
            intentPhoto.putExtra("return-data", false);
            activity.startActivityForResult(intentPhoto, PHOTO);
        }else if(v.getId() == R.id.tvAblum){
            Intent intentAblum  = new Intent(Intent.ACTION_GET_CONTENT);
            intentAblum.addCategory(Intent.CATEGORY_OPENABLE);
            intentAblum.setType("image/*");
            intentAblum.putExtra("return-data", false);
            activity.startActivityForResult(intentAblum, ABLUM);
        }else if(v.getId() == R.id.tvDel){
            // This only drops the reference, without touching the file on disk, and then lets the
            // listener react.
            hidePhoto();
            filePhoto = null;
            listener.doAfterClickTvDel();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // resultCode is not checked. Success is judged by whether filePhoto exists, and data is
        // not read because the camera wrote straight to filePhoto.
        if(requestCode == PHOTO){
            if(filePhoto != null && filePhoto.exists()){
                sizePhoto(filePhoto.getPath());
            }else{
                if(bMustChooseOne) activity.finish();
            }
        }else if(requestCode == ABLUM){
            if(data != null && data.getData() != null){
                try{
                    // The gallery URI is turned into a file so it can be resized. If that
                    // conversion or sizePhoto throws, the URI goes straight to cropping without
                    // resizing.
                    sizePhoto(new UriChanger(activity).uri2File(data.getData()).getPath());
                }catch (Exception e){              //图片出现了某种错误
                    handleExceptionOnSizePhotoMisstake(data.getData());
                }
            }else{
                if(bMustChooseOne) activity.finish();
            }
        }else if(requestCode == PICK){
            // The crop wrote to the filePhoto chosen just before the request, so the file's
            // existence marks a completed crop.
            if(filePhoto != null && filePhoto.exists()){
                listener.onResultPhoto();
            }else{
                if(bMustChooseOne) activity.finish();
            }
        }
    }

    /**
     * Fallback for gallery images that could not be resized. It crops the selected image directly,
     * with the same crop options as the normal path, and sends the output to a new cache file
     * under request code PICK.
     */
    private void handleExceptionOnSizePhotoMisstake(Uri photoUri){
        activity.findViewById(R.id.llPhotoSelect).setVisibility(View.GONE);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if(bSquare){
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Below API 19 the content URI is handed to the crop intent as is; from 19 on it is first
        // turned into a file path, when it has one.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setDataAndType(photoUri, "image/*");
        } else {
            String url = AblumPathAvailable.getPath(activity, photoUri);
            intent.setDataAndType(url != null ? Uri.fromFile(new File(url)) : photoUri, "image/*");
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        filePhoto = CacheHelper.getNextCacheFile();
        intent.putExtra("output", Uri.fromFile(filePhoto));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        activity.startActivityForResult(intent, PICK);
    }

    private void sizePhoto(String ori_path) {
        PhotoHelper ph = new PhotoHelper(activity);
        // The resized copy is written to a new cache path, which then becomes the crop's input.
        final String new_path = CacheHelper.getNextCacheFile().getPath();
        ph.update(ori_path, new_path, 800, new PhotoHelper.OnPhotoUpdateListener() {
            @Override
            public void beforePhotoUpdate() {
                activity.findViewById(R.id.llPhotoSelect).setVisibility(View.GONE);
                activity.findViewById(R.id.llProgress).setVisibility(View.VISIBLE);
            }

            @Override                                                  //裁剪
            public void afterPhotoUpdate() {
                activity.findViewById(R.id.llProgress).setVisibility(View.GONE);
                final Intent intentPick = new Intent("com.android.camera.action.CROP");
                if(bSquare){
                    intentPick.putExtra("aspectX", 1);
                    intentPick.putExtra("aspectY", 1);
                }
                intentPick.setDataAndType(Uri.fromFile(new File(new_path)), "image/*");
                intentPick.putExtra("crop", "true");
                intentPick.putExtra("scale", true);
                // The crop reads new_path and writes to yet another cache file, which becomes
                // filePhoto.
                filePhoto = CacheHelper.getNextCacheFile();
                intentPick.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filePhoto));
                intentPick.putExtra("return-data", false);
                intentPick.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intentPick.putExtra("noFaceDetection", true); // no face detection

                activity.startActivityForResult(intentPick, PICK);
            }

            @Override
            public void onMemoryOut() {
                activity.findViewById(R.id.llProgress).setVisibility(View.GONE);
                ToastUtil.showCustomeToast(activity, "好像处理失败了,重新来次");
                if(bMustChooseOne){
                    activity.finish();
                }
            }
        }, bSquare);
    }

    /**
     * bSquare is remembered for later crop requests. The delete button's visibility is updated
     * only when bModeDel is true, and the button is shown only if a photo file currently exists.
     */
    public void showPhoto(boolean bModeDel, boolean bSquare){
        this.bSquare = bSquare;
        activity.findViewById(R.id.llPhotoSelect).setVisibility(View.VISIBLE);
        if(bModeDel){
            if(filePhoto != null && filePhoto.exists()){
                activity.findViewById(R.id.tvDel).setVisibility(View.VISIBLE);
            }else{
                activity.findViewById(R.id.tvDel).setVisibility(View.GONE);
            }
        }
    }

    public void showPhoto(boolean bModeDel){
        showPhoto(bModeDel, false);
    }

    public void hidePhoto(){
        activity.findViewById(R.id.llPhotoSelect).setVisibility(View.GONE);
    }

    public void onDestroy(){

    }

    /**
     * Returns true when the picker was visible and the back press was handled by hiding it or
     * finishing the activity; false lets the host handle back as usual.
     */
    public boolean onBackPressed() {
        boolean b = false;
        View viewPhoto = activity.findViewById(R.id.llPhotoSelect);
        int visibility = viewPhoto.getVisibility();
        if(visibility == View.VISIBLE){
            if(bMustChooseOne){
                activity.finish();
            }else{
                hidePhoto();
            }
            b = true;
        }
        return b;
    }

    public File getFilePhoto() {
        return filePhoto;
    }

    public void clearFilePhoto(){
        filePhoto       = null;
    }
}
