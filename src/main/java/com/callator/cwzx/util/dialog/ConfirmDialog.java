/*
 * Shows a cancelable alert dialog with a message from the caller and confirm and cancel buttons,
 * and reports a confirm tap through an OnConfirmListener. The expected order is to construct it,
 * call show(), then call setOnConfirmListener on the returned instance. The confirm button reads
 * mListener only when tapped, so a listener set after show() still takes effect.
 */
package com.callator.cwzx.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;

public class ConfirmDialog {
	private Activity activity;
	private String content;
	
	public ConfirmDialog(Activity activity,String content){
		this.activity = activity;
		this.content = content;
	}
	
	/**
	 * Stays null until setOnConfirmListener is called.
	 */
	private OnConfirmListener mListener;
	
	public ConfirmDialog show(){
		View view = LayoutInflater.from(activity).inflate(R.layout.uploadfile_exitshow, null);
		view.setBackgroundResource(R.drawable.rounded_delete);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        // Lets the back key close the dialog without notifying the listener.
        dialog.setCancelable(true);
        dialog.show();
        // The buttons are looked up on the inflated view itself, so it does not matter that the
        // dialog is already showing.
        Button btn_confirm = (Button)view.findViewById(R.id.uploadfile_confirm);
        Button btn_cancel = (Button)view.findViewById(R.id.uploadfile_cancel);
        TextView tv_content = (TextView)view.findViewById(R.id.uploadfile_content);
        tv_content.setText(content);
        
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
            		// With no listener set, a confirm tap does nothing and the dialog stays open;
            		// only cancel or back closes it. With a listener, toConfirm runs before the
            		// dialog is dismissed.
            		if(mListener!=null){
            			mListener.toConfirm();
            			dialog.dismiss();
            		}
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Returns this so a listener can be chained on after show().
        return this;
	}
	
	public interface OnConfirmListener{
		public void toConfirm();
	}
	
	public void setOnConfirmListener(OnConfirmListener listener){
		this.mListener = listener;
	}
}
