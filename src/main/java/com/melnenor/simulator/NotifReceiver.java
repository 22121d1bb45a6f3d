/*
 * Broadcast receiver that turns an incoming intent into a status-bar notification that opens
 * UnityPlayerActivity. The text depends on the notifID extra: 100001 picks the not4 string, and
 * any other value picks one of not1 to not3 at random. The notification is posted under a fixed id
 * and then logged as a "not:1" event in a short Flurry session opened and closed inside onReceive.
 */
package com.melnenor.simulator;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver{
    private Context mContext;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        
        // A missing extra yields 0, which takes the random branch.
        int id = intent.getIntExtra("notifID", 0);
        
        String text = "";
        
        int rn = 0;
        Log.e("ALARM - NotifReceiver","OK!");
        if (id == 100001){
        	
            Log.e("ALARM - NotifReceiver","OK!");
            text = context.getResources().getString(R.string.not4);
            
        }else{
        // nextInt(3) returns 0 to 2, so rn is 1 to 3; for example 0 becomes 1 and selects not1.
        rn = new Random().nextInt(3) + 1;
        
        text= context.getResources().getString(R.string.not1);
        
        switch (rn) {
		case 1:
			text= context.getResources().getString(R.string.not1);
			break;
			case 2:
			text= context.getResources().getString(R.string.not2);
			break;
			case 3:
			text= context.getResources().getString(R.string.not3);
			break;
			default:
			text= context.getResources().getString(R.string.not1);
			break;
		}
        }
        Log.e("ALARM - NotifReceiver",text);
        
        Intent notifintent = new Intent(context, UnityPlayerActivity.class);
        // rn stays 0 on the 100001 path, so the activity gets not_id 0 there and 1 to 3 otherwise.
        notifintent.putExtra("not_id", rn);
        notifintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest not_id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 , notifintent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        
      NotificationCompat.Builder  mBuilder = new NotificationCompat.Builder(context)
        .setAutoCancel(true)
        .setSmallIcon(R.drawable.app_icon)
        .setTicker(text)
        .setContentTitle(context.getResources().getString(R.string.app_name))
        .setContentText(text)
        .setContentIntent(pendingIntent)
        .setLights(Color.RED,500,500);
        
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 100111 makes a new notification replace the visible one instead of
        // stacking.
        notificationManager.notify(100111, mBuilder.build());
        
      //flurry
     	String flurryAnalyticsID = mContext.getResources().getString(R.string.Analytics);
     	// Init, start session, log and end session all run within this broadcast, so the event is
     	// sent per received alarm.
     	FlurryAgent.init(mContext,flurryAnalyticsID);
     	FlurryAgent.onStartSession(context, flurryAnalyticsID);
     	FlurryAgent.logEvent("not:1");
     	FlurryAgent.onEndSession(context);
    }

}
