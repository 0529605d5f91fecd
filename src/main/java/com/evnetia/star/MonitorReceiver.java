package com.evnetia.star;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class MonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * Returns the values of the cfg file, whose keys are read as millisecond timestamps. The list
     * survives only if the newest key is within the last minute.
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
                            // A key that is not a number still adds its package but does not count
                            // toward the newest timestamp.
                            value = Long.parseLong(key.toString());
                            if (maxValue < value) {
                                maxValue = value;
                            }
                        } catch (Exception e) {
                        }
                        filePackages.add(packageCfg.getProperty(key.toString()));
                    }
                }
                // If the newest key is 10,000 ms old, the entries are kept. If no key is numeric,
                // maxValue stays 0 and the huge interval clears everything.
                long interval = System.currentTimeMillis() - maxValue;
                // A timestamp in the future gives a negative interval and also clears.
                if (interval < 0 || interval > 60 * 1000) {
                    packageCfg.clear();
                    filePackages.clear();
                }
                // The file is rewritten either way, so a cleared list empties it on disk too.
                packageCfg.save(new FileOutputStream(file), "");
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
