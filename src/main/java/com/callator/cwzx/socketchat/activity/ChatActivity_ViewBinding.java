/*
 * Assigns the chat screen's views to ChatActivity fields by resource id: the message list and its
 * refresh layout, the emoji pager and dot row, the voice, keyboard, send and more buttons, the
 * text input, the recording overlay, the photo and camera entries, the title and the root layout.
 * Binding happens once in the constructor and is undone once in unbind, which nulls the same set
 * of fields in the same order and then drops the target.
 */
package com.callator.cwzx.socketchat.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.callator.cwzx.R;
import com.callator.cwzx.socketchat.view.MyEditText;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup here is required, so the layout given as source must contain all of these ids;
   * the first missing one throws IllegalStateException with its field name. Each view is also cast
   * to the declared type, so an id whose view has a different class fails here as well.
   */
  public ChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.msgListView = finder.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", ListView.class);
    target.chatSwipeLayout = finder.findRequiredViewAsType(source, R.id.chat_swipeLayout, "field 'chatSwipeLayout'", SwipeRefreshLayout.class);
    target.bottom_gonelayout = finder.findRequiredViewAsType(source, R.id.bottom_gonelayout, "field 'bottom_gonelayout'", LinearLayout.class);
    target.faceLayout = finder.findRequiredViewAsType(source, R.id.ll_face_container, "field 'faceLayout'", LinearLayout.class);
    // The emoji pages are bound as a support-library ViewPager, and the refresh layout above as a
    // support SwipeRefreshLayout, so the layout must use those same classes.
    target.faceViewPager = finder.findRequiredViewAsType(source, R.id.facevpager, "field 'faceViewPager'", ViewPager.class);
    target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'bottomBtnLayout'", LinearLayout.class);
    target.moreBtn = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'moreBtn'", Button.class);
    target.toSpeakLayout = finder.findRequiredViewAsType(source, R.id.btn_press_to_speakLayout, "field 'toSpeakLayout'", LinearLayout.class);
    target.setVoiceBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_voice, "field 'setVoiceBtn'", Button.class);
    target.setkeyBoardBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_keyboard, "field 'setkeyBoardBtn'", Button.class);
    target.sendBtn = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'sendBtn'", Button.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    // The input box is the app's own MyEditText, and its XML element must be that class for the
    // cast to succeed.
    target.msgEdit = finder.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'msgEdit'", MyEditText.class);
    // The emoji toggles are bound as Buttons although their ids carry an iv_ prefix, and the cast
    // follows the view's real class, not the id.
    target.faceNormalImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'faceNormalImgBtn'", Button.class);
    target.faceCheckedImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'faceCheckedImgBtn'", Button.class);
    target.recordLayout = finder.findRequiredViewAsType(source, R.id.recording_container, "field 'recordLayout'", RelativeLayout.class);
    target.recordImage = finder.findRequiredViewAsType(source, R.id.mic_image, "field 'recordImage'", ImageView.class);
    target.recordingtxt = finder.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingtxt'", TextView.class);
    target.mDotsLayout = finder.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
    target.takePhoto = finder.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", LinearLayout.class);
    target.takeCamera = finder.findRequiredViewAsType(source, R.id.take_camera, "field 'takeCamera'", LinearLayout.class);
    // The title uses the shared id titleTextView, the same id the notice screens bind, so a title
    // bar layout included here satisfies this lookup.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.btnTakePicture = finder.findRequiredViewAsType(source, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
    // The id btn_camera_ keeps its trailing underscore and must match the layout exactly.
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera_, "field 'btnCamera'", ImageView.class);
    target.bottomlayout = finder.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  /**
   * Each field set in the constructor is nulled here, so a field added to one list must be added
   * to the other or it will keep its view after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing, which exposes a
    // duplicated teardown path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgListView = null;
    target.chatSwipeLayout = null;
    target.bottom_gonelayout = null;
    target.faceLayout = null;
    target.faceViewPager = null;
    target.bottomBtnLayout = null;
    target.moreBtn = null;
    target.toSpeakLayout = null;
    target.setVoiceBtn = null;
    target.setkeyBoardBtn = null;
    target.sendBtn = null;
    target.editLayout = null;
    target.msgEdit = null;
    target.faceNormalImgBtn = null;
    target.faceCheckedImgBtn = null;
    target.recordLayout = null;
    target.recordImage = null;
    target.recordingtxt = null;
    target.mDotsLayout = null;
    target.takePhoto = null;
    target.takeCamera = null;
    target.titleTextView = null;
    target.rlBottom = null;
    target.btnTakePicture = null;
    target.btnCamera = null;
    target.bottomlayout = null;
    target.rootLayout = null;

    // Releasing the target last marks the binding as spent, and it also lets the activity be
    // collected.
    this.target = null;
  }
}
