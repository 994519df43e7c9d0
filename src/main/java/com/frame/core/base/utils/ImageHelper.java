package com.frame.core.base.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.core.base.application.app.BaseApplication;

import java.io.File;

/**
 * All loads use the application context, so a request follows the application lifecycle rather
 * than that of a screen.
 */
public class ImageHelper {
    public static final int Image_CenterCrop=0;
    public static final int Image_FitCenter=1;
    /**
     * The five-argument overloads start no request for any type other than Image_CenterCrop or
     * Image_FitCenter, this value included.
     */
    public static final int Image_Default=2;
    /**
     * Read once when the class is first used, so BaseApplication must have its context by then.
     */
    private static Context context=BaseApplication.getContext();
    /**
     * Placeholder shows while loading, the error image if loading fails; intImageType picks the
     * scale mode.
     */
    public static void loadImage(File fileImgPath, ImageView V, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(fileImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(V);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(fileImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(V);
        }
    }
    public static void loadImage(String urlImgPath, ImageView V, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(urlImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(V);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(urlImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(V);
        }
    }
    /**
     * Boxed so the value is taken as a resource id.
     */
    public static void loadImage(Integer intImgResourceID, ImageView V, int intErrorID, int intPlaceholderID, int intImageType) {
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(intImgResourceID).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(V);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(intImgResourceID).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(V);
        }
    }
    public static void loadImage(Uri urlImgUriPath, ImageView V, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(urlImgUriPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(V);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(urlImgUriPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(V);
        }
    }
    /**
     * No placeholder, error image or scale mode is set here.
     */
    public static void loadImage(String urlImgPath, ImageView V) {
        Glide.with(context).load(urlImgPath).crossFade().into(V);
    }
    public static void loadImage(Integer intResourceID, ImageView V) {
        Glide.with(context).load(intResourceID).crossFade().into(V);
    }
    public static void loadImage(File fileImagePath, ImageView V) {
        Glide.with(context).load(fileImagePath).crossFade().into(V);
    }
    /**
     * Same as the two-argument String version, plus placeholder and error images.
     */
    public static void loadImage(String urlImgPath, ImageView V, int intErrorID, int intPlaceholderID) {
        Glide.with(context).load(urlImgPath).crossFade().placeholder(intPlaceholderID).error(intErrorID).into(V);
    }
    public static void loadImageCenterCrop(File fileImagePath,ImageView V) {
        Glide.with(context).load(fileImagePath).crossFade().centerCrop().into(V);
    }
}
