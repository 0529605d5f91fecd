/*
 * Posts at most one notification per broadcast and logs what it posted in a properties file shared
 * with later broadcasts. loadList reads that file first. It returns every logged value and empties
 * the log once its newest timestamp is more than a minute old. BaseApplication is given that list
 * and returns the item to show, or null. onReceive then builds and shows the notification and
 * appends a new current-time entry to the same file, so the read and any clearing must happen
 * before that write.
 */
package com.evnetia.star;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import g.c.g_2;
import g.c.j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // loadList runs here, before the append below, so an expired log is already emptied on
        // disk; a null result ends the broadcast with nothing posted.
        g_2 item = BaseApplication.getInstance().currentNotification(loadList(context));
        if (item == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 and later need a channel; creating the same "push" channel id again on each
        // broadcast does not replace the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("push", "Games", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        // Tapping opens the intent built from b_3 and dismisses the notification; FLAG_IMMUTABLE
        // is required for PendingIntents from Android 12 on.
        builder.setContentTitle(item.d).setContentText(item.e).setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0, j.m(item.b_3),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // The large icon is added only when f is non-empty and names an existing file; otherwise
        // only the small system icon shows.
        if (!TextUtils.isEmpty(item.f) && j.g(item.f).exists()) {
            builder.setLargeIcon(BitmapFactory.decodeFile(j.g(item.f).getPath()));
        }
        // The id is the hash of b_3, so a later notification with the same b_3 replaces this one
        // instead of adding a second.
        manager.notify(item.b_3.hashCode(), builder.build());
        // Recorded under the current time, so that receivers within the next minute skip it.
        File file = new File(GameApplication.CONFIG + File.separator + "cfg");
        Properties packageCfg = new Properties();
        try {
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                packageCfg.load(inputStream);
                inputStream.close();
            }
            // The key is the epoch-millisecond time, so two writes in the same millisecond share a
            // key and the later value overwrites the earlier.
            packageCfg.setProperty(String.valueOf(System.currentTimeMillis()), item.b_3);
            OutputStream outputStream = new FileOutputStream(file);
            packageCfg.store(outputStream, "");
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value of every log entry, or an empty list when the file is missing, unreadable
     * or expired, and rewrites the file whenever it exists.
     */
    public List<String> loadList(Context context) {
        List<String> filePackages = new ArrayList<String>();
        long maxValue = 0;
        long value;
        File file = new File(GameApplication.CONFIG + File.separator + "cfg");
        try {
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                Properties packageCfg = new Properties();
                packageCfg.load(inputStream);
                inputStream.close();
                Set<Object> keys = packageCfg.keySet();
                if (keys != null) {
                    Iterator<Object> iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        // store package
                        Object key = iterator.next();
                        try {
                            // A key that is not a number still adds its value to the list but
                            // never raises maxValue.
                            value = Long.parseLong(key.toString());
                            if (maxValue < value) {
                                maxValue = value;
                            }
                        } catch (Exception e) {
                        }
                        filePackages.add(packageCfg.getProperty(key.toString()));
                    }
                }
                // With entries at 1000 and 30000 ms and the clock at 70000, interval is 40000 and
                // both values are kept; at 95000 it is 65000 and the log is cleared. With no
                // numeric key maxValue stays 0, so the log is always cleared, as it is when the
                // newest time is ahead of the clock.
                long interval = System.currentTimeMillis() - maxValue;
                if (interval < 0 || interval > 60 * 1000) {
                    packageCfg.clear();
                    filePackages.clear();
                }
                // Written back even when nothing changed, so a cleared log is empty on disk before
                // onReceive appends to it.
                OutputStream outputStream = new FileOutputStream(file);
                packageCfg.save(outputStream, "");
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePackages;
    }

    static boolean started = false;

}
