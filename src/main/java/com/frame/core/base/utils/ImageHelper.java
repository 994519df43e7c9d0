/*
 * Static helpers that pass images from files, URL strings, resource IDs or URIs to Glide for
 * display in an ImageView. Each call builds one Glide request on a shared application context,
 * adds a cross-fade, optionally adds placeholder and error drawables and a scaling mode, then
 * targets the view.
 */
package com.frame.core.base.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.core.base.application.app.BaseApplication;

import java.io.File;

public class ImageHelper {
    public static final int Image_CenterCrop=0;
    public static final int Image_FitCenter=1;
    public static final int Image_Default=2;
    /**
     * Read once when the class is first loaded, so BaseApplication must already hold its context
     * before any method here is called. Requests made with it follow the application's lifecycle
     * rather than an activity's.
     */
    private static Context context=BaseApplication.getContext();
    /**
     * intImageType picks the scaling: Image_CenterCrop crops to fill the view and Image_FitCenter
     * scales to fit inside it. Any other value, Image_Default included, matches neither check, so
     * no request is made. The placeholder shows while loading and the error drawable if the load
     * fails.
     */
    public static void loadImage(File fileImgPath, ImageView imageView, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(fileImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(imageView);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(fileImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(imageView);
        }
    }
    /**
     * Same scaling rule as the File version, loading from a URL or path string.
     */
    public static void loadImage(String urlImgPath, ImageView imageView, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(urlImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(imageView);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(urlImgPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(imageView);
        }
    }
    /**
     * Same scaling rule for a drawable resource ID, boxed as Integer so Glide loads it as a
     * resource.
     */
    public static void loadImage(Integer intImgResourceID, ImageView imageView, int intErrorID, int intPlaceholderID, int intImageType) {
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(intImgResourceID).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(imageView);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(intImgResourceID).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(imageView);
        }
    }
    public static void loadImage(Uri urlImgUriPath, ImageView imageView, int intErrorID, int intPlaceholderID, int intImageType){
        if(intImageType==Image_CenterCrop){
            Glide.with(context).load(urlImgUriPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().centerCrop().into(imageView);
        }
        if(intImageType==Image_FitCenter){
            Glide.with(context).load(urlImgUriPath).placeholder(intPlaceholderID).error(intErrorID).crossFade().fitCenter().into(imageView);
        }
    }
    /**
     * No placeholder, error drawable or explicit scaling call, so scaling is left to Glide's
     * defaults.
     */
    public static void loadImage(String urlImgPath, ImageView imageView) {
        Glide.with(context).load(urlImgPath).crossFade().into(imageView);
    }
    public static void loadImage(Integer intResourceID, ImageView imageView) {
        Glide.with(context).load(intResourceID).crossFade().into(imageView);
    }
    public static void loadImage(File fileImagePath, ImageView imageView) {
        Glide.with(context).load(fileImagePath).crossFade().into(imageView);
    }
    /**
     * Sets placeholder and error drawables but no scaling call; the arguments come error ID first,
     * then placeholder ID, as in the other overloads.
     */
    public static void loadImage(String urlImgPath, ImageView imageView, int intErrorID, int intPlaceholderID) {
        Glide.with(context).load(urlImgPath).crossFade().placeholder(intPlaceholderID).error(intErrorID).into(imageView);
    }
    public static void loadImageCenterCrop(File fileImagePath,ImageView imageView) {
        Glide.with(context).load(fileImagePath).crossFade().centerCrop().into(imageView);
    }
}
