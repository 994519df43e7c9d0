/*
 * Announces incoming chat messages to the user. sendMessageNotification turns a ChatList into an
 * in-package broadcast. showNotification reads extras under the same keys (to_id, to_username,
 * to_avatar, content, unrcount) and posts a custom-layout notification that opens ChatActivity for
 * that friend. playVibratorAndSound vibrates and plays the default notification sound unless the
 * ringer is silent. The system services are fetched from DZFApp.mContext when the class loads, so
 * that context must be set before this class is first used.
 */
package com.callator.cwzx.socketchat.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.callator.cwzx.DZFApp;
import com.callator.cwzx.R;
import com.callator.cwzx.chat.utils.DateUtils;
import com.callator.cwzx.socketchat.activity.ChatActivity;
import com.callator.cwzx.socketchat.db.ChatList;

import java.util.Date;

public class NotificationUtils {

	/**
	 * Created on first use and kept, so later calls reuse it and isPlaying can tell whether an
	 * earlier sound is still going.
	 */
	private static Ringtone ringtone;
	private static Vibrator vibrator;
	private static AudioManager audioManager;
	private static NotificationManager nm;

	static {
		vibrator = (Vibrator) DZFApp.mContext.getSystemService(Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) DZFApp.mContext.getSystemService(Context.AUDIO_SERVICE);
		nm = (NotificationManager) DZFApp.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Only passes the data on: setPackage limits the broadcast to this app's own receivers, and a
	 * receiver for show_websocket_notification decides what to show.
	 */
	public static void sendMessageNotification(Context context, ChatList chatList){

		Intent socketIntent = new Intent();
		socketIntent.putExtra("to_id", chatList.getTo_id());
		socketIntent.putExtra("to_username", chatList.getTo_username());
		socketIntent.putExtra("to_avatar", chatList.getTo_avatar());
		socketIntent.putExtra("content", chatList.getContent());
		socketIntent.putExtra("unrcount", chatList.getUnReadCount());
		socketIntent.setAction("show_websocket_notification");
		socketIntent.setPackage(context.getPackageName());
		context.sendBroadcast(socketIntent);
	}

	/**
	 * 播放铃声和震动
	 */
	public static void playVibratorAndSound(){
		try {
			// Only silent mode skips both effects; vibrate mode still gets the sound as well.
			if(audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT){
				//震动
				long[] pattern = {0, 180, 80, 120};
				vibrator.vibrate(pattern,-1);//-1，不重复。

				//获取系统默认通知铃声的Uri
				if(ringtone == null){
					Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					ringtone = RingtoneManager.getRingtone(DZFApp.mContext, notificationUri);
					if(ringtone == null){
						return;
					}
				}
				// A sound still playing from an earlier message is not restarted, but the
				// vibration above runs again.
				if(!ringtone.isPlaying()){
					String vendor = Build.MANUFACTURER;

					ringtone.play();// 声音加振动
					// on samsung devices the ringtone may not stop by itself,
					// so stop it 3s later
					if( vendor != null && vendor.toLowerCase().contains("samsung")){
						Thread ctlThread = new Thread(){
							public void run(){
								try{
									Thread.sleep(3000);
									if(ringtone.isPlaying()){
										ringtone.stop();
									}
								}catch(Exception e){
								}
							}
						};
						ctlThread.start();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showNotification(Intent serviceIntent, Context context) {

		String to_id = serviceIntent.getStringExtra("to_id");
		String to_username = serviceIntent.getStringExtra("to_username");
		String to_avatar = serviceIntent.getStringExtra("to_avatar");
		String msgContent = serviceIntent.getStringExtra("content");
		// A missing count defaults to 0, which leaves the title as the bare name; with 3 it reads
		// name(3条未读消息).
		int unrcount = serviceIntent.getIntExtra("unrcount", 0);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.chat_notification);

		remoteViews.setTextViewText(R.id.tv_title, unrcount == 0 ? to_username : to_username + "(" + unrcount + "条未读消息" +
				")");

		remoteViews.setTextViewText(R.id.tv_content, msgContent);
		// The time shown is when the notification is built, since the intent carries no message
		// time.
		String timeStamp = DateUtils.getTimestampString(new Date());
		remoteViews.setTextViewText(R.id.tv_time, timeStamp);


		// The intent must carry to_id, whose hashCode below is the request code.
		// FLAG_UPDATE_CURRENT then overwrites the extras of an earlier pending intent that has the
		// same code.
		Intent intent = new Intent(context, ChatActivity.class)
				.putExtra("friend_id", to_id)
				.putExtra("friend_name", to_username)
				.putExtra("friend_headpic", to_avatar);
		// 每个好友一个请求码，点开哪条通知就进哪个好友的聊天
		PendingIntent contentIntent = PendingIntent.getActivity(context, to_id.hashCode(),
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setSmallIcon(R.mipmap.dzflogo_321)
				.setTicker(to_username + ":" + msgContent)
				.setContent(remoteViews)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);

		// Tagged with to_id and always id 1, so a new message from the same friend replaces that
		// friend's notification, while other friends keep their own.
		int notifyId = 1;
		nm.notify(to_id, notifyId, builder.build());
	}

}
