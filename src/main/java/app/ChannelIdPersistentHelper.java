/*
 * Loads a channel id once, on a background task started by the constructor, preferring a file on
 * external storage over the stored setting. Callers should check isLoaded first, since
 * getChannelId returns null until the task has finished.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;

public class ChannelIdPersistentHelper {
	static String TAG = "ChannelIdPersisitentHelper";
	private static final String CHANNEL_FILE_PATH = File.separator + "iFlyIME" + File.separator + "FlyIME_channel.txt";
	
	/**
	 * 渠道号是否已加载完成
	 */
	volatile boolean loaded = false;
	
	/**
	 * 渠道号
	 */
	volatile String channelId;	
	
	public boolean isLoaded() {
		return loaded;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
    public ChannelIdPersistentHelper(Context context){
    	AsyncExecutor.execute(new ChannelIdLoadTask(this));
    }
    
    final String resolveChannelId() {
    	String channel = AssistSettings.getString("oem_channel_info");
    	String fileChannel = readChannelFromFile(SdCardUtils.getExternalStorageDirectory() + CHANNEL_FILE_PATH);
    	// The file wins over the setting. When the file yields nothing, a non-empty setting is
    	// written there as "DF = value" so that later reads find it.
    	if (TextUtils.isEmpty(fileChannel)) {
    		if (!TextUtils.isEmpty(channel)) {
    			FileUtils.writeStringToFile("DF = " + channel, SdCardUtils.getExternalStorageDirectory() + CHANNEL_FILE_PATH, false);
    		} else {
    			channel = "";
    		}
    	} else {
    		channel = fileChannel;
    	}
    	
    	return channel.trim();
    }
    
    private String readChannelFromFile(String filePath)
    {
    	String channel = "";
    	String content = FileUtils.readStringFromFile(filePath);
    	if (!TextUtils.isEmpty(content)) {
    		// For example, "DF = abc;x" gives the first segment "DF = abc", whose second part "
    		// abc" is trimmed to "abc" by resolveChannelId.
    		String strs[] = content.split(";");
        	if (strs.length > 0) {
        		String s[] = strs[0].split("=");
        		if(s.length >= 2) {
        			channel = s[1];
        		}
        	}
    	}
    	
    	return channel;
    }
}
